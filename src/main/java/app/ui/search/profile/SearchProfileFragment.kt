/*
 * Shows the list of profile search results. The keyword comes from the fragment arguments or from
 * onKeyword and is stored on the repository, where SearchProfileFetchCoroutine reads it, and a
 * refresh reloads the pages. A follow or unfollow tap is logged, then the request is launched in
 * the view model's scope. RelationChangedEvent messages from EventBus are applied to the list
 * through UpdateRelationCoroutine, so follow state stays in step when it changes elsewhere.
 */
package app.ui.search.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.event.RelationChangedEvent
import app.follow.ProfileListAdapter
import app.main.tab.ScreenTransition
import app.paging.recycler.PagingRecyclerFragment
import app.profile.ProfileFragment
import app.search.SearchFragment
import app.search.SearchInputCallback
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.SearchProfilePagingModel
import com.kakao.mmoa.ui.main.MainTabActivity
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus

class SearchProfileFragment : PagingRecyclerFragment<SearchProfileViewModel2, SearchProfileViewModel, SearchProfilePagingModel, String, ProfileModel>(), SearchInputCallback {
    override fun getLayoutResId(): Int = R.layout.fragment_search_profile

    override fun createViewModel(): SearchProfileViewModel2 {
        // The fetch reads the keyword from this repository, so a missing "keyword" argument leaves
        // it null and pages come back empty.
        val profileViewModel = viewModels<SearchProfileViewModel2>().value
        // 전달받은 검색어로 검색을 시작한다.
        profileViewModel.repository.keyword = arguments?.getString("keyword")
        return profileViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView unregisters, so a view recreated while the fragment lives registers again
        // here, and the check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // With no keyword the empty view shows no text, and with a keyword that found nothing it
        // shows the search_empty message.
        layout.onEmpty = {
            emptyView.setMessage(if (viewModel.repository.keyword.isNullOrEmpty()) {
                ""
            } else {
                getString(R.string.search_empty)
            })
        }
    }

    override fun createAdapter(): ProfileListAdapter {
        return ProfileListAdapter(object : ProfileListAdapter.ProfileListListener {
            override fun updateFollowing(model: ProfileModel, callback: (Boolean) -> Unit) {
                // 팔로우 해제
                if (model.following) {
                    // A followed profile is unfollowed, otherwise it is followed, and each branch
                    // logs with the view model's state before it launches the request.
                    TorosTracker.instance
                        .logUnfollow(
                            viewModel.state,
                            model.profileSid
                        )

                    viewModel.viewModelScope.launch {
                        UnfollowProfileCoroutine(viewModel, model).run()
                    }
                } else {
                    TorosTracker.instance
                        .logFollow(
                            viewModel.state,
                            model.profileSid
                        )

                    viewModel.viewModelScope.launch {
                        FollowProfileCoroutine(viewModel, model).run()
                    }
                }
            }

            override fun onProfileClick(model: ProfileModel) {
                // 검색어 입력이 완료되었기에 keypad를 내린다.
                hideKeyboard(activity?.window?.currentFocus)

                if (model.profileSid != null) {
                    // findTabFragment may return null or another type, and the as? cast with the
                    // later ?. calls then skips keeping the keyword.
                    val fragment = findTabFragment(ScreenTransition.SEARCH) as? SearchFragment

                    val keyword = viewModel.repository.keyword

                    if (keyword != null) {
                        // 프로필 확인으로 이동해도 검색어를 살아있게 한다.
                        fragment?.inputSubject?.onNext(keyword)
                    }

                    // 프로필 확인
                    val mainActivity = activity as? MainTabActivity
                    val profileFragment = ProfileFragment.newInstance(model.profileSid)
                    mainActivity?.openFragment(profileFragment, ScreenTransition.PROFILE)
                }
            }

            override fun getContextMenuListener(context: Context, model: ProfileModel, position: Int) = null

            override fun onItemBound(position: Int, profileSid: String?) {

            }
        })
    }

    /**
     * Counts as active only while the main tab fragment's class is exactly SearchFragment, so
     * subclasses do not match.
     */
    override fun isActiveTab(): Boolean =
        (activity as? MainTabActivity)?.mainTabFragment?.javaClass == SearchFragment::class.java

    override fun getPageLog(): ScreenPage = ScreenPage.SEARCH_PROFILE

    /**
     * The keyword is stored before refresh because each page load reads it from the repository.
     */
    override fun onKeyword(keyword: String) {
        viewModel.repository.keyword = keyword
        adapter.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, and the update runs in the
     * view model's scope.
     */
    fun onEventMainThread(event: RelationChangedEvent) {
        val eventModel = event.changedModel
        viewModel.viewModelScope.launch {
            UpdateRelationCoroutine(viewModel, eventModel.profileSid, eventModel.relationship).run()
        }
    }
}
