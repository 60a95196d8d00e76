/*
 * Supplies the behaviour that changes with the kind of follow list: its title, its empty-state
 * message, whether rows get a context menu, and how follows, profile opens and recommendation
 * impressions are handled. FollowListType drives every branch. The two recommendation types share
 * the same tracking and messages. FOLLOWING hands its empty state to FollowingEmptyAction, which
 * reads isMyList back from this object. Changes to follow state go through FollowListViewModel by
 * launching coroutines in its viewModelScope, so that work is tied to the view model's scope.
 */
package app.follow

import android.content.Context
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.sticker.download.Navigator
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import app.tracking.TrackingAction
import app.browser.base.ContextMenuBuilder
import app.ui.common.EmptyView
import app.profile.ProfileFragment
import app.main.tab.ScreenTransition
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.mmoa.ui.profile.ProfileActivity
import kotlinx.coroutines.launch

class FollowActions(
        val type: FollowListType,
        val isMyList: Boolean,
        val context: Context,
        private val openInMainTab: Boolean
) {

    fun createContextMenuListener(
            context: Context,
            model: ProfileModel,
            viewModel: FollowListViewModel
    ): View.OnCreateContextMenuListener? {
        // Only RECOMMEND rows get a context menu, so callers must accept a null listener;
        // RECOMMEND_SIGNUP and every other type return null.
        if (type != FollowListType.RECOMMEND) return null
        return ProfileContextMenuListener(context, viewModel, model)
    }

    /**
     * Returns a lambda instead of setting the message now, so the caller decides when the empty
     * state is filled in; the exhaustive when means a new enum value must get a branch here.
     */
    fun createEmptyViewAction(emptyView: EmptyView): () -> Unit {
        return when (type) {
            FollowListType.FOLLOWING -> FollowingEmptyAction(this, emptyView)
            FollowListType.FOLLOWER -> {
                { emptyView.setMessageRes(R.string.empty_view_msg_follower) }
            }
            FollowListType.RECOMMEND, FollowListType.RECOMMEND_SIGNUP -> {
                { emptyView.setMessageRes(R.string.empty_view_msg_recommended_friends) }
            }
        }
    }

    fun getTitleRes(): Int {
        return when (type) {
            FollowListType.FOLLOWING -> R.string.following
            FollowListType.FOLLOWER -> R.string.follower
            FollowListType.RECOMMEND, FollowListType.RECOMMEND_SIGNUP -> R.string.title_recommended_friend
        }
    }

    fun toggleFollow(
            model: ProfileModel,
            callback: (Boolean) -> Unit,
            pageLog: ScreenPage,
            viewModel: FollowListViewModel,
            cardType: String?
    ) {
        // Tracking is logged before the coroutine launches, so the tap is recorded whatever the
        // follow or unfollow call later does.
        if (model.following) {
            TorosTracker.logUnfollow(viewModel.state, model.profileSid)
            viewModel.viewModelScope.launch { viewModel.unfollow(model) }
        } else {
            when (type) {
                // Only follows from recommendation lists also log a conversion, carrying the card
                // position and the card type as the impression id.
                FollowListType.RECOMMEND, FollowListType.RECOMMEND_SIGNUP -> {
                    TorosTracker.logConversion(TorosTracker.TrackingType.FOLLOW_FEEDBACK, pageLog, TrackingAction.FOLLOW, model.profileSid, model.cPosition, impId = cardType)
                }
                else -> {
                }
            }
            TorosTracker.logFollow(viewModel.state, model.profileSid)
            viewModel.viewModelScope.launch { viewModel.follow(model) }
        }
    }

    fun openProfile(model: ProfileModel, activity: FragmentActivity?, pageLog: ScreenPage, cardType: String?) {
        // A profile with no sid, or a null activity, ends the call silently before any click is
        // logged.
        val profileSid = model.profileSid ?: return
        (activity ?: return).let {
            when (type) {
                FollowListType.RECOMMEND, FollowListType.RECOMMEND_SIGNUP -> {
                    TorosTracker.logClick(TorosTracker.TrackingType.FOLLOW_FEEDBACK, pageLog, TrackingAction.PROFILE_ENTER, model.profileSid, model.cPosition, cardType)
                }
                else -> {
                }
            }
            // Inside the main tab the profile opens as a fragment, elsewhere as its own activity
            if (openInMainTab) {
                // If openInMainTab is set but the host is not a MainTabActivity, nothing opens.
                if (activity is MainTabActivity) {
                    activity.openFragment(ProfileFragment.newInstance(profileSid), ScreenTransition.PROFILE)
                }
            } else {
                // Outside the main tab, a Navigator is built from the activity and set to the
                // DETAIL transition before it starts ProfileActivity for the sid.
                val navigator = Navigator(it, null)
                navigator.setTransition(Navigator.TransitionType.DETAIL)
                navigator.startActivity(ProfileActivity.createIntent(navigator.context, profileSid))
            }
        }
    }

    fun logRecommendFeedback(pos: Int, cardId: String?, pageLog: ScreenPage, cardType: String?) {
        when (type) {
            FollowListType.RECOMMEND, FollowListType.RECOMMEND_SIGNUP -> {
                // The position is sent in its string form, so position 3 is logged as "3"; other
                // list types log nothing.
                TorosTracker.logViewImp(TorosTracker.TrackingType.FOLLOW_FEEDBACK, pageLog, cardId, cardType, pos.toString())
            }
            else -> {
            }
        }
    }

    enum class FollowListType {
        FOLLOWING,
        FOLLOWER,
        RECOMMEND,
        RECOMMEND_SIGNUP
    }

    private class ProfileContextMenuListener(
            private val context: Context,
            private val viewModel: FollowListViewModel,
            private val model: ProfileModel
    ) : View.OnCreateContextMenuListener {

        /**
         * Builds the row menu from context_menu_notification and handles only the delete item,
         * which removes this recommended friend; returning false leaves every other item
         * unhandled.
         */
        override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
            ContextMenuBuilder(context, menu, R.menu.context_menu_notification).apply {
                state.listener = object : ContextMenuBuilder.MenuCallback {
                    override fun onMenuInflated(menu: Menu?) {
                    }

                    override fun onMenuItemSelected(item: MenuItem?) = when (item?.itemId) {
                        R.id.delete -> {
                            viewModel.viewModelScope.launch { viewModel.removeRecommendedFriend(model) }
                            true
                        }
                        else -> false
                    }
                }
                // The callback is set on state before inflateMenu runs, so it is already in place
                // when the menu is built.
                inflateMenu()
            }
        }
    }
}
