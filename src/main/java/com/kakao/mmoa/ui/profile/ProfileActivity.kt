/*
 * Shows a profile screen: it builds a ProfileViewModel2, copies the launch extras into it and
 * hands it to a ProfileView, which renders from the view model's uiState. The profile is loaded on
 * every onResume and on retry. EventBus events of type ProfileEvent or ProfileHolder can replace
 * uiState at any time while the activity is registered, from onCreate to onDestroy. Errors and
 * exceptions from the view model dismiss the current dialog, and a message is shown only when the
 * profile content is visible.
 */
package com.kakao.mmoa.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.event.ProfileEvent
import app.event.ProfileHolder
import app.mvvm.BaseActivity
import app.profile.ActivityDefaultFactoryGetter
import app.profile.ActivityViewModelStoreGetter
import app.profile.ProfileActivityObserver
import app.profile.ProfileTopLayoutLiveDataModel
import app.profile.ProfileView
import app.profile.ProfileViewModel
import app.profile.ProfileViewModel2
import app.tracking.ScreenPage
import app.ui.binding.ProfileViews
import androidx.lifecycle.ViewModelLazy
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.data.request.ReportType
import com.kakao.mmoa.ui.report.ReportActivity
import de.greenrobot.event.EventBus

class ProfileActivity() : BaseActivity<ProfileViewModel2, ProfileViewModel>(), ProfileView.ProfileActionListener {

    override fun getPageLog(): ScreenPage = ScreenPage.PROFILE

    override fun createViewModel(): ProfileViewModel2 {
        // ViewModelLazy returns the instance already held in the activity's store if there is one,
        // and the also block sets both page fields on every call, whether the instance is new or
        // reused.
        return ViewModelLazy(ProfileViewModel2::class, ActivityViewModelStoreGetter(this), ActivityDefaultFactoryGetter(this)).value.also {
            it.state = ScreenPage.PROFILE
            it.repository.pageLog = ScreenPage.PROFILE
        }
    }

    override fun onRefresh() {

    }

    /**
     * Retry runs the same load that onResume triggers.
     */
    override fun onRetry() {
        (viewModel as ProfileViewModel2).loadProfileAsync()
    }

    override fun onSettingsClick() {
        finish()
    }

    override fun onUserSelected(profileId: String?) {
        val intent = Intent(this, ReportActivity::class.java)
        // The cast selects the String overload of putExtra, so an explicit null room id is stored
        // under "room_id".
        intent.putExtra("room_id", null as String?)
        intent.putExtra("profile_id", profileId)
        intent.putExtra("report_type", ReportType.PROFILE)
        startActivity(intent)
    }

    override fun observeErrors() {
        (viewModel as ProfileViewModel2).errorLiveData.observe(this) { errorModel ->
            onDismiss()
            // When the content is hidden, the error only closes the dialog and no message is
            // shown.
            if (profileLayout.isContentVisible())
                ErrorModel.onErrorModel(this, errorModel)
        }
    }

    override fun observeExceptions() {
        (viewModel as ProfileViewModel2).exceptionLiveData.observe(this) { exception ->
            onDismiss()
            if (profileLayout.isContentVisible())
                ErrorModel.onErrorModel(this, ErrorModel.defaultErrorModel(exception))
        }
    }

    private val binding by lazy {
        ProfileViews.inflate(layoutInflater)
    }

    lateinit var profileLayout: ProfileView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Registration is what lets the two onEventMainThread handlers below receive posted events
        // on the main thread.
        EventBus.getDefault().register(this)

        val viewModel = viewModel as ProfileViewModel2

        // Missing extras fall back to defaults: sid and room id become null, recommendation
        // becomes false and position becomes -1.
        viewModel.setProfileSid(intent.getStringExtra("sid"))
        viewModel.roomId = intent.getStringExtra("room_id")
        viewModel.isLoaded = intent.getBooleanExtra("recommendation", false)
        viewModel.currentPage = intent.getIntExtra("position", -1)

        profileLayout = ProfileView(binding.profilePanel.rootLayout, viewModel, this, viewModel.uiState, ProfileView.DisplayMode.FULL, supportFragmentManager, this)

        viewModel.uiState.observe(this, ProfileActivityObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()

        // The check skips unregistering when onCreate ended before it reached register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun onEventMainThread(event: ProfileEvent) {
        (viewModel as ProfileViewModel2).uiState.value = ProfileTopLayoutLiveDataModel(event.model)
    }

    fun onEventMainThread(event: ProfileHolder) {
        (viewModel as ProfileViewModel2).uiState.value = ProfileTopLayoutLiveDataModel(event.profile ?: return)
    }

    public override fun onResume() {
        super.onResume()
        (viewModel as ProfileViewModel2).loadProfileAsync()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, profileSid: String?): Intent {
            // Only "sid" is set here, so onCreate reads the default values for room id,
            // recommendation and position.
            return Intent(context, ProfileActivity::class.java).putExtra("sid", profileSid)
        }
    }
}
