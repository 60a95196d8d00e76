/*
 * Fills in the shared follow-list screen for followers: the followers view model, the follower
 * list type and page, and no source.
 */
package com.kakao.mmoa.ui.follow.followers

import androidx.activity.viewModels
import app.follow.FollowListViewModel
import app.tracking.ScreenPage
import app.follow.FollowActions
import app.follow.FollowActivity
import app.friends.followers.FollowersViewModel

class FollowersListActivity : FollowActivity() {

    override fun createViewModel(): FollowListViewModel {
        val viewModel: FollowListViewModel = viewModels<FollowersViewModel>().value
        // Each call sets state before the model is handed back.
        viewModel.state = ScreenPage.FOLLOWER_LIST
        return viewModel
    }

    override fun createListener(): FollowActions.FollowListType {
        return FollowActions.FollowListType.FOLLOWER
    }

    override fun getPageLog() = ScreenPage.FOLLOWER_LIST

    override fun getSource(): String? {
        return null
    }

}
