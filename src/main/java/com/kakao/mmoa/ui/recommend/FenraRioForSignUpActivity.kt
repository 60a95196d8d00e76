/*
 * Recommended-friends screen shown during sign-up, with its own layout and
 * FenraRioSignUpViewModel. Both the view model state and its repository page log are fixed to
 * RECOMMENDED_FRIENDS_SING_UP when the view model is created. The binding captured in
 * onLayoutViewCreated is used in onCreate to attach the button listener. Back press does not close
 * the screen; it runs startLoginFlow instead. That flow shows the loading dialog and calls
 * LoginManager.login, whose success and failure callbacks resume on the main thread through
 * continuation objects; failure also launches a logout.
 */
package com.kakao.mmoa.ui.recommend

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel

import app.follow.FollowActions.FollowListType
import app.follow.FollowActivity
import app.follow.FollowListViewModel
import app.login.LoginManager
import app.sticker.download.LogoutManager
import app.sticker.download.Navigator
import app.tracking.ScreenPage
import app.ui.binding.ActivityFenraRioBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import fenrario.FenraRioRepository
import fenrario.FenraRioSignUpClickListener
import fenrario.FenraRioSignUpRepository
import fenrario.FenraRioSignUpViewModel
import fenrario.OnLoginFailContinuation
import fenrario.OnLoginSuccessContinuation

class FenraRioForSignUpActivity : FollowActivity() {

    override fun getPageLog(): ScreenPage = ScreenPage.RECOMMENDED_FRIENDS_SING_UP

    override fun onLayoutViewCreated(view: View) {
        // onCreate reads binding after super.onCreate, so this must have run by then; reading the
        // lateinit earlier throws UninitializedPropertyAccessException.
        binding = ActivityFenraRioBinding.bind(view)
    }

    override fun getLayoutResId() = R.layout.activity_recommended_friends


    lateinit var binding: ActivityFenraRioBinding

    override fun createViewModel(): FollowListViewModel {
        return viewModels<FenraRioSignUpViewModel>().value.apply {
            state = ScreenPage.RECOMMENDED_FRIENDS_SING_UP
            (repository as FenraRioSignUpRepository)
                .setPageLog(ScreenPage.RECOMMENDED_FRIENDS_SING_UP)
        }
    }


    override fun getSource(): String? {
        // getSignUpViewModel casts hard, but the repository cast is safe, so a different
        // repository type yields null.
        return (getSignUpViewModel()
            .repository as? FenraRioRepository)?.impressionId
    }

    override fun createListener(): FollowListType {
        return FollowListType.RECOMMEND_SIGNUP
    }

    override fun loadProfileSid() {
        super.loadProfileSid()
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so back leads into login rather than finishing the
        // screen.
        startLoginFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.button.setOnClickListener(FenraRioSignUpClickListener(this))
    }

    fun startLoginFlow() {
        loadingDialog.show()
        // Continuations run in lifecycleScope, so they are cancelled if the activity is destroyed
        // before they start.
        LoginManager.login(this, true, {
            lifecycleScope.launch(Dispatchers.Main) {
                OnLoginSuccessContinuation(this@FenraRioForSignUpActivity).run()
            }
        }, {
            lifecycleScope.launch(Dispatchers.Main) {
                OnLoginFailContinuation(this@FenraRioForSignUpActivity).run()
            }
            // Runs directly in the failure callback, outside the coroutine, so it can start before
            // OnLoginFailContinuation runs.
            LogoutManager.instance.launchLogout(true, this)
        })
    }

    fun getSignUpViewModel() = viewModel as FenraRioSignUpViewModel

    override fun onProfileClick(model: ProfileModel) {
        // Models without a profileSid are ignored.
        model.profileSid?.also {
            Navigator(this)
                .openProfile(it, model.cPosition)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
