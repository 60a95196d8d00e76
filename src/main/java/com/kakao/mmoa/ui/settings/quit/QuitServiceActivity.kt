/*
 * Shows the quit-service screen and wires its buttons and checkbox to listeners built around this
 * activity, with QuitServiceViewModel as the model. The layout is inflated lazily into a
 * QuitServiceBinding whose views are looked up once, each required to exist. onCreate attaches the
 * root, registers the listeners, and then observes the model's updateResult with this activity as
 * the lifecycle owner.
 */
package com.kakao.mmoa.ui.settings.quit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import app.ui.binding.QuitServiceBinding
import settings.quit.DefaultFactoryGetter
import settings.quit.QuitCheckedChangeListener
import settings.quit.QuitClickListener
import settings.quit.QuitResultObserver
import settings.quit.QuitServiceRepository
import settings.quit.QuitServiceViewModel
import settings.quit.ViewModelStoreGetter
import app.tracking.ScreenPage
import app.mvvm.BaseActivity
import app.mvvm.BaseViewModel
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import unnamed.QuitServiceClickListener

class QuitServiceActivity : BaseActivity<QuitServiceViewModel, QuitServiceRepository>() {

    /**
     * Inflated on first read and then kept, so onCreate and every listener reading it see the same
     * views.
     */
    val binding: QuitServiceBinding by lazy(QuitBindingInflater(this))

    override fun createViewModel(): QuitServiceViewModel {
        val factoryGetter = DefaultFactoryGetter(this)
        // The model comes from the store the getter supplies; the factory is used only when that
        // store has no instance yet.
        return ViewModelLazy(
            QuitServiceViewModel::class, ViewModelStoreGetter(this), factoryGetter
        ).value
    }

    override fun getPageLog() = ScreenPage.SETTING_QUIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding
        setContentView(binding.root)

        binding.btnActionbarBack.setOnClickListener(QuitClickListener(this))

        // btnBack and btnQuit share one listener class and are told apart by the first argument, 0
        // or 1.
        binding.btnBack.setOnClickListener(QuitServiceClickListener(0, this))
        binding.cbQuit.setOnCheckedChangeListener(QuitCheckedChangeListener(this))
        binding.btnQuit.setOnClickListener(QuitServiceClickListener(1, this))

        val viewModel = viewModel as QuitServiceViewModel
        // Observing with this activity as owner means changes reach QuitResultObserver only while
        // the activity's lifecycle is active.
        viewModel.updateResult.observe(this, QuitResultObserver(this))
    }

    private class QuitBindingInflater(private val activity: QuitServiceActivity)
        : () -> QuitServiceBinding {
        override
        fun invoke(): QuitServiceBinding {
            val layoutInflater = activity.layoutInflater
            // Inflated without a parent; the cast below requires activity_quit_service to have a
            // ConstraintLayout root.
            val root = layoutInflater.inflate(
                R.layout.activity_quit_service, null, false)

            // Fails with the resource name of the first view missing from the layout
            fun <T : View> requireView(id: Int): T =
                root.findViewById<T>(id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(id)
                    )

            return QuitServiceBinding(
                root as ConstraintLayout,
                requireView<MaterialButton>(R.id.btn_actionbar_back),
                requireView<MaterialButton>(R.id.btn_back),
                requireView<MaterialButton>(R.id.btn_quit),
                requireView<AppCompatCheckBox>(R.id.cb_quit),
                requireView<ConstraintLayout>(R.id.cl_actionbar),
                requireView<TextView>(R.id.tv_desc_quit),
                requireView<TextView>(R.id.tv_title_quit))
        }
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
