/*
 * Shows the login screen: it inflates its layout, wires two buttons and the animated image to
 * click handlers, and observes the view model's login result. The image's frame animation is
 * loaded in onCreate and started half a second after each onStart.
 */
package com.kakao.mmoa.ui.login

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.mvvm.BaseActivity
import app.ui.binding.ActionBarViews
import app.tracking.ScreenPage
import app.login.LoginButtonClickListener
import app.login.LoginResultObserver
import app.login.LoginState
import app.login.LoginViewModel
import app.login.RetryClickListener
import app.login.KakaoLoginClickListener
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R

class LoginActivity: BaseActivity<LoginViewModel, LoginState>() {

    /**
     * Assigned in onCreate, which always runs before onStart reads it.
     */
    lateinit var anim : AnimationDrawable

    // Inflates the login layout, failing with the id of the first missing view
    private val bindingDelegate by lazy {
        // Inflated with no parent, so the layout is not attached until setContentView below; the
        // root must be a ConstraintLayout or the cast at the return throws.
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        var id = R.id.animation_view
        val animationView = view.findViewById<ImageView>(id)
        if (animationView != null) {
            id = R.id.btn_account
            val accountButton = view.findViewById<MaterialButton>(id)
            if (accountButton != null) {
                id = R.id.btn_talk
                val talkButton = view.findViewById<MaterialButton>(id)
                if (talkButton != null) {
                    return@lazy ActionBarViews(view as ConstraintLayout, animationView, accountButton, talkButton)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    private val binding get() = bindingDelegate

    override fun getPageLog() = ScreenPage.LOGIN

    override fun createViewModel(): LoginViewModel {
        return viewModels<LoginViewModel>().value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading binding here performs the inflation and view lookups, throwing if a view is
        // missing.
        setContentView(binding.root)
        (viewModel as LoginViewModel).loginResult.observe(this, LoginResultObserver(this))

        binding.secondaryButton.setOnClickListener(KakaoLoginClickListener(this))
        binding.primaryButton.setOnClickListener(LoginButtonClickListener(this))

        binding.icon.apply {
            setBackgroundResource(R.drawable.anim_list_login)
            // The background is read back after being set; the cast fails unless anim_list_login
            // is a frame animation drawable.
            anim = (background as AnimationDrawable)
            setOnClickListener(RetryClickListener(this@LoginActivity))
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onStart() {
        super.onStart()

        // Starts the login animation after a short delay
        Handler().postDelayed({
            anim.start()
        }, 500)
    }
}
