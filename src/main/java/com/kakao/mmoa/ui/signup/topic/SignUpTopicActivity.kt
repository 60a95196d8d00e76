/*
 * Runs the topic-selection step of signup by reusing the create-room topic screen with a signup
 * view model and layout. Each selection change re-checks whether the Next button may be enabled.
 * Observers react to the max-reached and recommendable LiveData, and the Next button goes to a
 * submit listener. Once selection finishes, a login starts behind a loading indicator. Success and
 * failure are handled on the main thread, and failure also starts a logout.
 */
package com.kakao.mmoa.ui.signup.topic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.createroom.topic.CreateRoomTopicActivity2
import app.createroom.topic.TopicViewModel
import app.login.LoginManager
import app.signup.topic.loginFail
import app.signup.topic.loginSuccess
import app.signup.topic.RecommendationCheckObserver
import app.signup.topic.RecommendationResultObserver
import app.signup.topic.SignUpTopicViewModel
import app.signup.topic.TopicSubmitListener
import app.sticker.download.LogoutManager
import app.tracking.ScreenPage
import app.ui.binding.ActivitySignupTopicBinding
import com.kakao.mmoa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignUpTopicActivity : CreateRoomTopicActivity2() {

    companion object {
        const val DEFAULT_FLAG2 = 0
    }

    override fun getPageLog(): ScreenPage = ScreenPage.SIGN_UP_TOPIC

    lateinit var binding: ActivitySignupTopicBinding

    /**
     * binding is lateinit and only assigned here, so any earlier read of it, such as the listener
     * setup in onCreate, would throw UninitializedPropertyAccessException.
     */
    override fun onLayoutCreated(view: View) {
        binding = ActivitySignupTopicBinding.bind(getLayoutView())
    }

    override fun getLayoutResId(): Int = R.layout.activity_signup_topic

    /**
     * value is resolved right away against this activity's store, so the same SignUpTopicViewModel
     * survives configuration changes; the cast in onCreate relies on this override returning that
     * type.
     */
    override fun createViewModel(): TopicViewModel {
        return ViewModelLazy(
            SignUpTopicViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory }).value
    }

    override fun onSelectionChanged() {
        // Next stays disabled until isMaxSelected() reports true, and it is re-evaluated on every
        // selection change.
        binding.btnNext.isEnabled = viewModel.isMaxSelected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The up arrow is hidden on this signup step.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (viewModel as TopicViewModel).maxReachedLiveData.observe(this, RecommendationCheckObserver(this))
        (viewModel as SignUpTopicViewModel).recommendable.observe(
            this,
            RecommendationResultObserver(this)
        )
        binding.btnNext.setOnClickListener(TopicSubmitListener(this))
    }

    override fun finishSelection() {
        requestLogin()
    }

    /**
     * 로그인 진행
     */
    fun requestLogin() {
        showLoading()
        // Completion arrives through the two function references rather than a return value.
        LoginManager.login(this, true, ::onLoginSuccess, ::onLoginFail)
    }

    private fun onLoginSuccess() {
        // Launching in lifecycleScope on Dispatchers.Main moves the handling onto the UI thread
        // and cancels it if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) { loginSuccess(this@SignUpTopicActivity) }
    }

    private fun onLoginFail() {
        lifecycleScope.launch(Dispatchers.Main) { loginFail(this@SignUpTopicActivity) }
        // The logout is started directly rather than inside the coroutine, so it can begin before
        // loginFail runs.
        LogoutManager.launchLogout(true, this)
    }

}
