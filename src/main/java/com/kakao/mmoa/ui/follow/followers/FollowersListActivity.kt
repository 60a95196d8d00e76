package com.kakao.mmoa.ui.follow.followers

import androidx.activity.viewModels
import app.mvvm.BaseViewModel
import app.tracking.ScreenPage
import app.main.core.ui.follow.FollowActions
import app.follow.FollowActivity
import app.friends.followers.FollowersViewModel

class FollowersListActivity : FollowActivity() {

    override fun createViewModel(): BaseViewModel {
        val viewModel: BaseViewModel = viewModels<FollowersViewModel>().value
        // Tags the view model with the same ScreenPage that getPageLog returns, so change both
        // together.
        viewModel.setState(ScreenPage.FOLLOWER_LIST)
        return viewModel
    }

    override fun createListener(): FollowActions.FollowListType {
        return FollowActions.FollowListType.FOLLOWER
    }

    override fun getPageLog() = ScreenPage.FOLLOWER_LIST

    override fun getTargetUserId(): String? {
        return null
    }

}
