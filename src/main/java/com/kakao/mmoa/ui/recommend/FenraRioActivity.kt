/*
 * Recommended-friends list built on FollowActivity and backed by FenraRioViewModel. On each page
 * resume the "is_home" extra selects which ScreenPage getPageLog reports. loadProfileSid pushes
 * that page into the view model state and the repository page log. getSource exposes the
 * repository's impression id, and tapping a profile opens it through Navigator.
 */
package com.kakao.mmoa.ui.recommend

import androidx.activity.viewModels

import com.kakao.mmoa.data.model.ProfileModel

import app.follow.FollowActions.FollowListType
import app.follow.FollowActivity
import app.follow.FollowListViewModel
import fenrario.FenraRioRepository
import fenrario.FenraRioViewModel
import app.sticker.download.Navigator
import app.tracking.ScreenPage

class FenraRioActivity : FollowActivity() {
    /**
     * Stays false until onPageResume runs, so any earlier getPageLog call reports
     * RECOMMENDED_FRIENDS.
     */
    private var isHomeScreen: Boolean = false

    override fun getPageLog(): ScreenPage =
        if (isHomeScreen) {
            ScreenPage.RECOMMENDED_FRIENDS_HOME
        } else {
            ScreenPage.RECOMMENDED_FRIENDS
        }

    override fun onPageResume() {
        // A null intent and a missing extra both yield false.
        isHomeScreen = intent?.getBooleanExtra("is_home", false) ?: false
    }

    override fun createViewModel(): FollowListViewModel {
        return viewModels<FenraRioViewModel>().value
    }

    /**
     * Returns null when the repository is not a FenraRioRepository.
     */
    override fun getSource(): String? {
        return ((viewModel as FollowListViewModel)
            .repository as? FenraRioRepository)?.impressionId
    }

    override fun createListener(): FollowListType {
        return FollowListType.RECOMMEND
    }

    override fun loadProfileSid() {
        super.loadProfileSid()
        val intent = intent
        val viewModel = viewModel
        val isSignUp = intent.getBooleanExtra("sign_up", false)
        // Read after super.loadProfileSid, so the page reflects isHomeScreen as it stands at that
        // moment.
        val screen = getPageLog()
        viewModel.state = screen
        ((viewModel as FollowListViewModel).repository as FenraRioRepository).setPageLog(screen)
    }

    override fun onProfileClick(model: ProfileModel) {
        // Models without a profileSid are ignored.
        model.profileSid?.also {
            Navigator(this)
                .openProfile(it, model.cPosition)
        }
    }
}
