/*
 * Runs a search screen: a text field whose edits and focus changes feed keywords into a child
 * result fragment hosted in a container, above a paged list of recommended friends. onCreateView
 * finds the required views and stores them in binding, which onViewCreated then wires up. Each
 * edit first makes sure the result fragment exists, passes the raw text at once, then pushes it
 * into inputSubject; focus pushes into focusSubject, and both streams are debounced 500 ms before
 * reaching the result fragment on the main thread. Follow, delete and relation-change actions go
 * to the view model, whose LiveData drives adapter refreshes and the progress view.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.browser.base.ContextMenuBuilder
import app.event.RelationChangedEvent
import app.main.tab.ScreenTransition
import app.paging.recycler.PagingRecyclerFragment
import app.profile.ProfileFragment
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import app.tracking.TrackingAction
import app.ui.binding.ListScreenViews
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.SearchRecommendFriendModel
import com.kakao.mmoa.data.model.SearchRecommendFriendsPagingModel
import kotlinx.coroutines.launch
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.mmoa.ui.widget.TouchRelativeLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import de.greenrobot.event.EventBus
import java.util.concurrent.TimeUnit

//
// SearchFragment
//
class SearchFragment : PagingRecyclerFragment<SearchViewModel, SearchRepository, SearchRecommendFriendsPagingModel, String, SearchRecommendFriendModel>() {

    /**
     * Assigned in onCreateView only after every required view is found; onViewCreated reads it, so
     * it relies on onCreateView having run first.
     */
    lateinit var binding: ListScreenViews
    /**
     * Both subscriptions are created in onViewCreated and disposed in onDestroyView, so a
     * recreated view subscribes again.
     */
    private var inputDisposable: Disposable? = null
    private var keywordDisposable: Disposable? = null

    /**
     * Receives the raw text on every edit; the subscriber in onViewCreated only sees the last
     * value after 500 ms of quiet.
     */
    val inputSubject = PublishSubject.create<String>()
    /**
     * Receives the field's current text each time it gains focus, so returning to the field
     * re-sends the existing keyword.
     */
    val focusSubject = PublishSubject.create<String>()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_search
    }

    /**
     * The view model comes from the fragment-scoped viewModels delegate, and the repository is
     * handed two localized section titles taken from string resources.
     */
    override fun createViewModel(): SearchViewModel {
        val searchViewModel = viewModels<SearchViewModel>().value
        val historyTitle = getString(R.string.search_recent_history)
        val friendsTitle = getString(R.string.recommended_friends)
        searchViewModel.repository.historyTitle = historyTitle
        searchViewModel.repository.friendsTitle = friendsTitle
        return searchViewModel
    }

    override fun createAdapter(): PagingDataAdapter<SearchRecommendFriendModel, *> {
        val listener = object: RecommendFriendAdapter.RecommendListener {
            override fun onFollowClick(recommendedFriendModel: SearchRecommendFriendModel) {
                // The current following flag picks the action: a followed friend is unfollowed,
                // any other is followed.
                if (recommendedFriendModel.following) {
                    viewModel.unfollow(recommendedFriendModel)
                } else {
                    viewModel.follow(recommendedFriendModel)
                }
            }

            override fun createContextMenuListener(context: Context, model: SearchRecommendFriendModel, position: Int): View.OnCreateContextMenuListener {
                // The listener is built per row, so the delete action always refers to the model
                // bound at that position.
                return View.OnCreateContextMenuListener { menu: ContextMenu, _: View?, _: ContextMenu.ContextMenuInfo? ->
                    val builder = ContextMenuBuilder(context, menu, R.menu.context_menu_notification)
                    builder.state.listener = object : ContextMenuBuilder.MenuCallback {
                        override fun onMenuItemSelected(item: MenuItem?): Boolean {
                            // Only the delete item is handled and consumed with true; any other
                            // id, or a null item, returns false.
                            when(item?.itemId) {
                                R.id.delete -> {
                                    viewModel.removeRecommendedFriend(model)
                                    return true
                                }
                            }
                            return false
                        }
                        override fun onMenuInflated(menu: Menu?) {
                            // Nothing to do
                        }
                    }
                    builder.inflateMenu()
                }
            }

            override fun onProfileBound(position: Int, profileSid: String?) {
                // Logs an impression with the position as text, e.g. position 4 is sent as "4",
                // alongside the repository's impressionId.
                TorosTracker.logViewImp(TorosTracker.TrackingType.FOLLOW_FEEDBACK, ScreenPage.SEARCH, profileSid, viewModel.repository.impressionId, position.toString())
            }

            // Navigation happens only when the host is MainTabActivity, but the click is logged in
            // every case.
            override fun onProfileClick(recommendedFriendModel: SearchRecommendFriendModel) {
                (activity as? MainTabActivity)?.openFragment(ProfileFragment.newInstance(recommendedFriendModel.profileSid), ScreenTransition.PROFILE)
                TorosTracker.logClick(TorosTracker.TrackingType.FOLLOW_FEEDBACK, ScreenPage.SEARCH, TrackingAction.PROFILE_ENTER,
                        recommendedFriendModel.profileSid, recommendedFriendModel.cPosition, viewModel.repository.impressionId)
            }
        }
        return RecommendFriendAdapter(requireContext(), listener)
    }

    override fun getPageLog() = ScreenPage.SEARCH

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Back navigation is delegated to the host activity; under any other activity the tap
            // does nothing.
            thumbnail.setOnClickListener {
                (activity as? MainTabActivity)?.onBackPressed()
            }

            // Gaining focus re-sends the current text through the debounced stream; losing focus
            // only makes sure the result fragment is present.
            searchField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    focusSubject.onNext(searchField.text.toString())
                } else {
                    showSearchResultFragment()
                }
            }

            searchField.setOnClickListener {
                showSearchResultFragment()
            }

            searchField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Nothing to implement
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Nothing to implement
                }

                // The result fragment gets the keyword twice: once here through the one-argument
                // setSearchKeyword, and again 500 ms after typing stops through inputSubject.
                override fun onTextChanged(keyword: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    showSearchResultFragment()
                    (parentFragmentManager.findFragmentById(R.id.fl_search_result_fragment) as? SearchResultFragment)?.setSearchKeyword(keyword.toString())
                    inputSubject.onNext(keyword.toString())
                }
            })

            actionIcon.setOnClickListener {
                // Clearing the text fires onTextChanged, so an empty keyword flows through the
                // same path as typed text.
                searchField.setText("")
            }



            inputDisposable?.dispose()
            // Several focus events within 500 ms collapse into the last one; the empty error
            // consumer means errors end the stream without reaching RxJava's global error handler.
            keywordDisposable = focusSubject
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<String> { keyword ->
                        (parentFragmentManager.findFragmentById(R.id.fl_search_result_fragment) as? SearchResultFragment)?.setSearchKeyword(keyword, null)
                    }, Consumer<Throwable> { })
            inputDisposable?.dispose()
            // Typing "a", "ab", "abc" less than 500 ms apart delivers only "abc", 500 ms after the
            // last keystroke.
            inputDisposable = inputSubject
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<String> { keyword ->
                        (parentFragmentManager.findFragmentById(R.id.fl_search_result_fragment) as? SearchResultFragment)?.setSearchKeyword(keyword, null)
                    }, Consumer<Throwable> { })

            // Only the key-down of Enter is consumed, so the field's own Enter handling is
            // skipped; the key-up and all other keys return false.
            searchField.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    val text = searchField.text
                    // History is stored only for non-blank text, but the keyword is still sent to
                    // the result fragment even when blank.
                    if (text.isNotBlank()) viewModel.addHistoryCoroutine(text.toString())
                    (parentFragmentManager.findFragmentById(R.id.fl_search_result_fragment) as? SearchResultFragment)?.apply {
                        setSearchKeyword(text.toString(), null)

                    }
                    true
                } else {
                    false
                }
            }


            (adapter as? RecommendFriendAdapter)?.historyListener = HistoryItemListener(this@SearchFragment)

            // The progress view is shown while more pages can load and hidden once the view model
            // reports none are left.
            viewModel.canLoadMoreLiveData.observe(viewLifecycleOwner, Observer { canLoadMore ->
                if (canLoadMore) {
                    layout.progressView.visibility = View.VISIBLE
                } else {
                    layout.progressView.visibility = View.GONE
                }
            })

            // Turns a page number into an adapter position: with DEFAULT_INDEX 0, page 1 refreshes
            // position 0 and page 3 refreshes position 2.
            viewModel.pageLiveData.observe(viewLifecycleOwner, Observer { page ->
                adapter?.notifyItemChanged(DEFAULT_INDEX + page - 1)
            })

            // With removedIndex 3 and itemCount 10, positions 3 and 4 are refreshed, then the
            // range from 4 covering 6 items (positions 4 to 9).
            viewModel.removedIndexLiveData.observe(viewLifecycleOwner, Observer { removedIndex ->
                adapter?.apply {
                    notifyItemChanged(removedIndex)
                    notifyItemChanged(removedIndex + 1)
                    notifyItemRangeChanged(removedIndex + 1, itemCount - (removedIndex + 1))
                }
            })

            // Collection is tied to the view lifecycle and is cancelled with the view; the result
            // container is hidden while a refresh is loading or has failed, and shown otherwise.
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.loadStateFlow.collect { result ->
                    view.findViewById<FrameLayout?>(R.id.fl_search_result_fragment)?.apply {
                        visibility = when (result.refresh) {
                            is LoadState.Loading -> View.GONE
                            is LoadState.Error -> View.GONE
                            else -> View.VISIBLE
                        }
                    }
                }
            }


            // Sets the message for the empty state shown when the recommended-friends list has
            // nothing to display.
            layout.onEmpty = {
                emptyView.setMessageRes(R.string.empty_view_msg_recommended_friends)
            }

            // After each load the empty state follows the repository: shown when it is empty,
            // hidden otherwise.
            layout.onLoaded = {
                if (viewModel.isRepositoryEmpty()) {
                    layout.showEmpty(true)
                } else {
                    layout.showEmpty(false)
                }
            }

            // Any touch-down on the root hides the keyboard for the search field.
            touchRoot.onTouchDownListener = object :
                TouchRelativeLayout.OnTouchDownListener {
                override fun onTouchDown() {
                    hideKeyboard(binding.searchField)
                }
            }

        }
    }

    /**
     * Disposing here stops a pending debounced keyword from reaching the result fragment after
     * this view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (keywordDisposable != null) {
            keywordDisposable?.dispose()
        }
        if (inputDisposable != null) {
            inputDisposable?.dispose()
        }
        (activity as? MainTabActivity)?.showMiniPlayerIfNoFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so events can arrive while no view
        // exists; the handler only uses viewModel, not views.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Registration happens in onCreate, not per view, so it is released with the fragment.
        EventBus.getDefault().also { if (it.isRegistered(this)) it.unregister(this) }
        super.onDestroy()
    }

    /**
     * greenrobot EventBus delivers events to methods named onEventMainThread on the main thread;
     * the changed model's profile id and relationship are passed on to update the view model.
     */
    fun onEventMainThread(e: RelationChangedEvent) {
        val relationChanged = e.changedModel
        UpdateRelationCoroutine(viewModel, relationChanged.profileSid, relationChanged.relationship).run()
    }

    /**
     * Each lookup first records its id in id, so when a view is missing the exception names the
     * first missing resource, e.g. a missing lv_list reports that resource's name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val touchRoot = view as TouchRelativeLayout
        // Binds the required views; the id of the first missing one is reported
        var id = R.id.et_search_input
        val etSearchInput = view.findViewById<EditText>(R.id.et_search_input)
        if (etSearchInput != null) {
            id = R.id.fl_search_result_fragment
            val flSearchResultFragment = view.findViewById<FrameLayout>(R.id.fl_search_result_fragment)
            if (flSearchResultFragment != null) {
                id = R.id.iv_action_bar_back
                val ivActionBarBack = view.findViewById<ImageView>(R.id.iv_action_bar_back)
                if (ivActionBarBack != null) {
                    id = R.id.iv_search_clear
                    val ivSearchClear = view.findViewById<ImageView>(R.id.iv_search_clear)
                    if (ivSearchClear != null) {
                        id = R.id.lv_list
                        val lvList = view.findViewById<RecyclerView>(R.id.lv_list)
                        if (lvList != null) {
                            id = R.id.pb_loading
                            val pbLoading = view.findViewById<ProgressBar>(R.id.pb_loading)
                            if (pbLoading != null) {
                                id = R.id.rl_action_bar
                                val rlActionBar = view.findViewById<RelativeLayout>(R.id.rl_action_bar)
                                if (rlActionBar != null) {
                                    id = R.id.rl_search_first_layout
                                    val rlSearchFirstLayout = view.findViewById<RelativeLayout>(R.id.rl_search_first_layout)
                                    if (rlSearchFirstLayout != null) {
                                        id = R.id.srl_refresh
                                        val srlRefresh = view.findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
                                        if (srlRefresh != null) {
                                            id = R.id.vs_empty_view
                                            val vsEmptyView = view.findViewById<ViewStub>(R.id.vs_empty_view)
                                            if (vsEmptyView != null) {
                                                id = R.id.vs_retry
                                                val vsRetry = view.findViewById<ViewStub>(R.id.vs_retry)
                                                if (vsRetry != null) {
                                                    binding = ListScreenViews(touchRoot, touchRoot, etSearchInput,
                                                            flSearchResultFragment, ivActionBarBack, ivSearchClear, lvList,
                                                            pbLoading, rlActionBar, rlSearchFirstLayout, srlRefresh,
                                                            vsEmptyView, vsRetry)

                                                    // Setting a listener also makes the root clickable,
                                                    // so taps on it are consumed here rather than handed
                                                    // to views behind it.
                                                    binding.touchRoot.setOnClickListener {
                                                        // Prevent on root view clicked
                                                    }
                                                    return view
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; id then holds that view's
        // resource id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Adds the result fragment only when the container is empty, so calling this on every
     * keystroke adds it once; it is tagged and put on the back stack under the SEARCH_RESULT name
     * so back removes it, and nothing happens when no activity is attached.
     */
    fun showSearchResultFragment() {
        if (activity?.supportFragmentManager?.findFragmentById(R.id.fl_search_result_fragment) == null) {
            activity?.supportFragmentManager?.beginTransaction()?.also {
                it.add(R.id.fl_search_result_fragment, SearchResultFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("keyword", null)
                    arguments = bundle
                }, ScreenTransition.SEARCH_RESULT.name)
            }?.run {
                addToBackStack(ScreenTransition.SEARCH_RESULT.name)
                commit()
            }
        }
    }

    companion object {
        /**
         * Offset added to a page number when mapping it to an adapter position.
         */
        const val DEFAULT_INDEX = 0
    }
}
