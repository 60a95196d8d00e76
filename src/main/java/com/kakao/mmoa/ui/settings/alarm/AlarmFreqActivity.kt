/*
 * Shows a screen for picking one of three alarm frequencies and hands the choice and the confirm
 * and cancel actions to AlarmFreqViewModel. The layout is inflated lazily into a DialogViews
 * holder, and imageViews is built from that same holder, so both share one inflated view tree.
 * onCreate attaches that tree, observes the view model's updateResult, marks the image for the
 * frequency passed in the intent as selected, and routes the two buttons and the three row layouts
 * to listeners that receive this activity.
 */
package com.kakao.mmoa.ui.settings.alarm

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import app.ui.binding.DialogViews
import settings.alarmfreq.AlarmFreqViewModel
import settings.alarmfreq.AlarmFreqRepository
import settings.alarmfreq.DefaultFactoryGetter
import settings.alarmfreq.FinishOnChangeObserver
import settings.alarmfreq.FrequencyClickListener
import settings.alarmfreq.ViewModelStoreGetter
import app.tracking.ScreenPage
import app.mvvm.BaseActivity
import app.mvvm.BaseViewModel
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.SettingsModel
import unnamed.AlarmFreqClickListener

class AlarmFreqActivity : BaseActivity<AlarmFreqViewModel, AlarmFreqRepository>() {

    /**
     * Inflated on first read; the lazy delegate then keeps this one DialogViews for the activity's
     * lifetime, so later reads return the same views.
     */
    val binding: DialogViews by lazy(AlarmBindingInflater(this))

    /**
     * Reading this forces binding to inflate first, since its three entries are taken from the
     * binding.
     */
    val imageViews: Array<ImageView> by lazy(
        AlarmImageViewArray(this)
    )

    override fun createViewModel(): AlarmFreqViewModel {
        val factoryGetter = DefaultFactoryGetter(this)
        // ViewModelLazy.value fetches the model from the store the getter supplies and builds it
        // with the factory only when the store holds none, so a store that outlives the activity
        // hands back the same model.
        return ViewModelLazy(
            AlarmFreqViewModel::class, ViewModelStoreGetter(this), factoryGetter
        ).value
    }

    override fun getPageLog() = ScreenPage.SETTING_NOTIFICATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This read triggers inflation if nothing has touched binding yet; setContentView then
        // attaches the inflated root.
        val binding = binding
        setContentView(binding.root)

        val viewModel = viewModel as AlarmFreqViewModel
        viewModel.updateResult.observe(this, FinishOnChangeObserver(this))

        // Both buttons share one listener class; the first argument, 0 or 1, is what tells the two
        // apart.
        binding.confirmButton.setOnClickListener(AlarmFreqClickListener(0, this))
        binding.cancelButton.setOnClickListener(AlarmFreqClickListener(1, this))

        // An intent without a freq extra falls back to MID, so freq is never null from here on.
        viewModel.freq = intent.getParcelableExtra<SettingsModel.Frequency>("freq") ?: SettingsModel.Frequency.MID
        // Ordinals 0, 1 and 2 each pick one image; an enum constant past the third would reach the
        // else branch and throw.
        val selectedImage = when (viewModel.freq.ordinal) {
            0 -> binding.avatarImage
            1 -> binding.iconImage
            2 -> binding.badgeImage
            else -> throw NoWhenBranchMatchedException()
        }
        selectedImage.isSelected = true
        // Each row layout gets a listener paired with one image view, the same three images chosen
        // by ordinal above.
        binding.contentLayout.setOnClickListener(FrequencyClickListener(this, binding.avatarImage))
        binding.footerLayout.setOnClickListener(FrequencyClickListener(this, binding.iconImage))
        binding.sectionLayout.setOnClickListener(FrequencyClickListener(this, binding.badgeImage))
    }

    private class AlarmBindingInflater(private val activity: AlarmFreqActivity) :
        () -> DialogViews {
        override
        fun invoke(): DialogViews {
            val layoutInflater = activity.layoutInflater
            // Inflated with no parent and not attached; onCreate attaches it later through
            // setContentView.
            val root = layoutInflater.inflate(R.layout.activity_alarm, null, false)

            // Fails with the resource name of the first view missing from the layout
            fun <T : View> requireView(id: Int): T =
                root.findViewById<T>(id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(id)
                    )

            // The root is cast to ConstraintLayout, so a layout with any other root type fails
            // here with ClassCastException.
            return DialogViews(
                root as ConstraintLayout,
                requireView<MaterialButton>(R.id.btn_actionbar_back),
                requireView<MaterialButton>(R.id.btn_save),
                requireView<ConstraintLayout>(R.id.cl_actionbar),
                requireView<ConstraintLayout>(R.id.cl_high),
                requireView<ConstraintLayout>(R.id.cl_low),
                requireView<ConstraintLayout>(R.id.cl_mid),
                requireView<ImageView>(R.id.iv_high),
                requireView<ImageView>(R.id.iv_low),
                requireView<ImageView>(R.id.iv_mid),
                requireView<TextView>(R.id.tv_high),
                requireView<TextView>(R.id.tv_low),
                requireView<TextView>(R.id.tv_mid)
            )
        }
    }

    private class AlarmImageViewArray(private val activity: AlarmFreqActivity) :
        () -> Array<ImageView> {
        override fun invoke(): Array<ImageView> {
            val binding = activity.binding
            return arrayOf(binding.avatarImage, binding.iconImage, binding.badgeImage)
        }
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
