/*
 * Room search screen that shows paged room results and reloads them when onKeyword delivers a new
 * keyword. The keyword is stored on the SearchRoomRepository. It is seeded from the "keyword"
 * argument when the view model is created and is replaced by onKeyword. Tapping a room pushes the
 * keyword back to the search tab and posts a join event.
 */
package app.ui.search.room

import de.greenrobot.event.EventBus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.paging.PagingDataAdapter
import app.event.RoomEvent
import app.main.tab.ScreenTransition
import app.mvvm.BaseViewModel
import app.paging.recycler.PagingRecyclerFragment
import app.roomlist.RoomListAdapter
import app.roomlist.RoomListItemModel
import com.kakao.mmoa.data.model.RoomListPagingModel
import app.search.SearchFragment
import app.search.SearchInputCallback
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.main.MainTabActivity

class SearchRoomFragment : PagingRecyclerFragment<SearchRoomViewModel, SearchRoomRepository, RoomListPagingModel, String, RoomListItemModel>(), SearchInputCallback
{

    override fun getLayoutResId(): Int = R.layout.fragment_search_room

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layout.onLoaded = {
            // 검색어가 있을 때만 검색 결과 없음 문구를 보여준다
            emptyView.setMessage(if ((viewModel.repository as SearchRoomRepository).keyword.isNullOrEmpty()) { "" } else { getString(R.string.search_empty) })
        }

    }

    override fun createAdapter() : PagingDataAdapter<RoomListItemModel, *> {

        return RoomListAdapter(requireContext(), true).apply {

            listener = object : RoomListAdapter.RoomListListener {
                override fun onRoomClick(chatRoomId: RoomModel) {

                    // Hides the keyboard using whichever view currently has focus. If no view has
                    // focus, null is passed.
                    hideKeyboard(activity?.window?.currentFocus)

                    // 검색 탭에 현재 키워드를 전달
                    val searchFragment = findTabFragment(
                        ScreenTransition.SEARCH)
                    if (searchFragment is SearchFragment)
                    {
                        val keyword = (viewModel.repository as SearchRoomRepository).keyword
                        // The keyword is emitted only when it is non-null and the search tab
                        // fragment is a SearchFragment.
                        keyword?.let { searchFragment.inputSubject.onNext(it) }
                    }

                    // The join is not started here. A RoomEvent carrying JOIN_START and SEARCH as
                    // its source is posted on the default EventBus for a subscriber to handle.
                    EventBus.getDefault().post(
                        RoomEvent(roomId = chatRoomId.roomSid,
                                  status = RoomEvent.RoomStatus.JOIN_START,
                                  info = TorosTracker.PageFrom.SEARCH)
                    )
                }

                override fun onItemClick(model: RoomModel) {

                }

                override fun getItemHeight(type: Int): Int {
                    return 0
                }

                override fun onRoomDelete(model: RoomModel) {

                }

                override fun onProfileClick(model: ProfileModel) {

                }

                override fun onProfileShown(position: Int, profileSid: String?) {

                }

                override fun onMoreClick() {

                }

                override fun onEmptyButtonClick() {

                }

                override fun onRoomBound(model: RoomModel) {

                }
            }
        }
    }

    override fun onKeyword(keyword: String) {
        (viewModel.repository as SearchRoomRepository).keyword = keyword
        // The keyword must be stored before refresh, because the fetch reads it from the
        // repository when loading the first page.
        adapter.refresh()
    }

    /**
     * 검색 탭이 활성화된 탭인지 여부
     */
    override fun isActiveTab() : Boolean {
        // True only when the activity is a MainTabActivity whose main tab fragment's class is
        // exactly SearchFragment; subclasses do not match.
        return ((activity as? MainTabActivity)
                    ?.mainTabFragment?.javaClass == SearchFragment::class.java)

    }

    override fun createViewModel(): SearchRoomViewModel {
        // 키워드를 전달해주기 위해 argument 를 ViewModel 로 전달해준다.
        val viewModel = createViewModelLazy(SearchRoomViewModel::class, ViewModelStoreProvider(FragmentProvider(this)), null).value
        val keyword = arguments?.getString("keyword")
        (viewModel.repository as SearchRoomRepository).keyword = keyword
        return viewModel
    }

    override fun getPageLog()= ScreenPage.SEARCH_ROOM
}
