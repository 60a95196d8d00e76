/*
 * Fills in the shared follow-list screen for followings: the following view model, the following
 * list type and page, and no source.
 */
package com.kakao.mmoa.ui.follow.following

import androidx.activity.viewModels
import app.follow.FollowListViewModel
import app.tracking.ScreenPage
import app.follow.FollowActions
import app.follow.FollowActivity
import app.friends.following.FollowingViewModel

class FollowingListActivity : FollowActivity() {

    override fun createViewModel(): FollowListViewModel {
        val viewModel: FollowListViewModel = viewModels<FollowingViewModel>().value
        // Each call sets state before the model is handed back.
        viewModel.state = ScreenPage.FOLLOWING_LIST
        return viewModel
    }

    override fun createListener(): FollowActions.FollowListType {
        return FollowActions.FollowListType.FOLLOWING
    }

    override fun getPageLog() = ScreenPage.FOLLOWING_LIST

    override fun getSource(): String? {
        return null
    }

}
