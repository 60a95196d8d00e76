/*
 * Base screen for paged profile lists. Following, opening profiles, context menus, empty-view
 * actions and recommendation logging are all passed to a lazily built FollowActions, which uses
 * the list type and source tag that subclasses supply. From onCreateView until onDestroy it
 * listens on the default EventBus for RelationChangedEvent and passes each change to the view
 * model.
 */
package app.follow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.RelationChangedEvent
import app.paging.recycler.PagingRecyclerFragment
import app.ui.binding.ProgressListBinding
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.FollowPagingModel
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.main.MainTabActivity
import de.greenrobot.event.EventBus

abstract class BaseFollowFragment :
    PagingRecyclerFragment<FollowListViewModel, FollowRepository, FollowPagingModel, String, ProfileModel>(),
    ProfileListAdapter.ProfileListListener {

    /**
     * Built on first use because it reads actionArgs, the view model and requireActivity().
     * Touching it before the fragment is attached makes requireActivity() throw.
     */
    val actionHelper: FollowActions by lazy {
        FollowActions(
            actionArgs,
            viewModel.isCurrentUser,
            requireActivity(),
            true
        )
    }

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProgressListBinding

    abstract val actionArgs: FollowActions.FollowListType

    abstract val sourceTag: String?

    override fun getLayoutResId() = R.layout.fragment_follow

    override fun getContextMenuListener(context: Context, model: ProfileModel, position: Int) =
        actionHelper.createContextMenuListener(context, model, viewModel)

    override fun createAdapter(): ProfileListAdapter {
        return ProfileListAdapter(this)
    }

    override fun updateFollowing(item: ProfileModel, callback: (success: Boolean) -> Unit) {
        actionHelper.toggleFollow(item, callback, getPageLog(), viewModel, sourceTag)
    }

    override fun onItemBound(position: Int, item: String?) {
        actionHelper.logRecommendFeedback(position, item, getPageLog(), sourceTag)
    }

    /**
     * EventBus calls this on the main thread for each RelationChangedEvent, including those posted
     * by follow and unfollow, so the matching profile's relationship is updated by sid.
     */
    @Suppress("unused")
    fun onEventMainThread(event: RelationChangedEvent) {
        val model = event.changedModel
        viewModel.updateRelation(
            targetSid = model.profileSid,
            relationship = model.relationship
        )
    }

    override fun onProfileClick(profile: ProfileModel) {
        actionHelper.openProfile(profile, activity, getPageLog(), sourceTag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration lasts until onDestroy, so the view can be created again while the fragment
        // is still registered. The check stops a second register, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // The !! throws if the superclass returns no view.
        with(super.onCreateView(inflater, container, savedInstanceState)!!) {
            binding = ProgressListBinding.bind(this)
            binding.button.setOnClickListener {
                clearBackStack()
            }
            binding.textView.setText(actionHelper.getTitleRes())
            // Runs the action FollowActions builds for emptyView whenever the paging layout
            // reports an empty list.
            layout.onEmpty = {
                actionHelper.createEmptyViewAction(emptyView).invoke()
            }
            return this
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainTabActivity)?.showMiniPlayerIfNoFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreateView, so no events reach the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
