/*
 * Base screen for a paged list of profiles that hands the list's callbacks to a lazily built
 * FollowActions. Subclasses supply the list type through createListener and a source string
 * through getSource, and both reach FollowActions along with the page log. On creation the sid
 * from the intent goes to the view model, and the title, back button and empty view are set up.
 * The activity then registers on the default EventBus so that RelationChangedEvent posts reach
 * onEventMainThread, and it unregisters in onDestroy.
 */
package app.follow

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import app.event.RelationChangedEvent
import app.paging.recycler.PagingRecyclerActivity
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.FollowPagingModel
import com.kakao.mmoa.data.model.ProfileModel
import de.greenrobot.event.EventBus

abstract class FollowActivity : PagingRecyclerActivity<FollowListViewModel, FollowRepository, FollowPagingModel, String, ProfileModel>(), ProfileListAdapter.ProfileListListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_follow
    }

    /**
     * Created on first access and reused afterwards. The cast requires the view model to be a
     * FollowListViewModel, or the first access throws ClassCastException.
     */
    private val presenterHolder by lazy {
        FollowActions(createListener(), (viewModel as FollowListViewModel).isCurrentUser, this, false)
    }

    abstract fun createListener(): FollowActions.FollowListType

    abstract fun getSource(): String?

    fun getPresenter(): FollowActions {
        return presenterHolder
    }

    override fun getContextMenuListener(context: Context, model: ProfileModel, position: Int): View.OnCreateContextMenuListener? {
        return getPresenter().createContextMenuListener(context, model, viewModel)
    }

    override fun updateFollowing(model: ProfileModel, callback: (Boolean) -> Unit) {
        getPresenter().toggleFollow(model, callback, getPageLog(), viewModel, getSource())
    }

    override fun onItemBound(position: Int, profileSid: String?) {
	    getPresenter().logRecommendFeedback(position, profileSid, getPageLog(), getSource())
    }

    override fun createAdapter(): PagingDataAdapter<ProfileModel, *> {
        return ProfileListAdapter(this)
    }

    /**
     * Open so that subclasses can take the sid from elsewhere. Here a missing extra passes null to
     * setCurrentSid.
     */
    open fun loadProfileSid() {
        val sid = intent.getStringExtra("sid")
        viewModel.setCurrentSid(sid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadProfileSid()

        findViewById<TextView>(R.id.tv_activity_title)?.setText(getPresenter().getTitleRes())

        findViewById<MaterialButton>(R.id.btn_actionbar_back)?.setOnClickListener(BackClickListener(this))

        layout.onEmpty = {
            getPresenter().createEmptyViewAction(emptyView).invoke()
        }
        layout.setChangeAnimationsEnabled(false)

        // These checks keep register and unregister balanced, so neither call is made twice for
        // this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus calls this on the main thread for each RelationChangedEvent, and the view model
     * updates the relationship of the profile with that sid.
     */
    fun onEventMainThread(event: RelationChangedEvent) {
        val relationChanged = event.changedModel
        viewModel.updateRelation(relationChanged.profileSid, relationChanged.relationship)
    }

    override fun onProfileClick(model: ProfileModel) {
        getPresenter().openProfile(model, this, getPageLog(), getSource())
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
