/*
 * Shows search results as three tabs (profile, room and schedule) in a ViewPager2 linked to a
 * TabLayout. onViewCreated builds the page list, sets the adapter, attaches the TabLayoutMediator
 * with TabTextBinder for the labels, and registers a SearchPageChangeCallback. Each page is
 * created by reflection and receives the fragment's "keyword" argument. Resume events and new
 * keywords are forwarded to whichever page the pager is showing. The callback is held in a field
 * from onViewCreated until onDestroyView unregisters it.
 */
package app.search

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.tab.ResumableFragment
import app.tracking.ScreenPage
import app.ui.binding.TabViews
import app.util.IntentUtils
import app.ui.search.profile.SearchProfileFragment
import app.ui.search.room.SearchRoomFragment
import app.ui.search.schedule.SearchScheduleFragment
import app.webview.TabPageFragment
import com.google.android.material.tabs.TabLayoutMediator

class SearchResultFragment : TabPageFragment() {

    /**
     * position matches the page's index in the list built in onViewCreated.
     */
    enum class TabType(val position: Int) {
        PROFILE(0),
        ROOM(1),
        SCHEDULE(2)
    }

    data class Page(val page: TabType, val clazz: Class<out TabPageFragment>)

    /**
     * Inflated once per fragment instance, so every onCreateView returns the same root.
     */
    private val binding by lazy {
        TabViews.inflate(layoutInflater)
    }

    val mBinding: TabViews
        get() = binding

    /**
     * Kept so onDestroyView can unregister the same instance.
     */
    private var pageChangeCallback: SearchPageChangeCallback? = null

    class SearchPagerAdapter(
        fa: FragmentActivity,
        val pages: List<Page>,
        val keyword: String?
    ) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = pages.size
        
        /**
         * The id comes from the tab type, so each of the three pages has a distinct id.
         */
        override fun getItemId(position: Int): Long = pages[position].page.position.toLong()

        override fun createFragment(position: Int): Fragment {
            // newInstance needs a public no-argument constructor; each new page gets the adapter's
            // keyword under "keyword", which may be null.
            return pages[position].clazz.newInstance().apply {
                arguments = Bundle().apply {
                    putString("keyword", keyword)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()

        val pages = listOf(
            Page(TabType.PROFILE, SearchProfileFragment::class.java),
            Page(TabType.ROOM, SearchRoomFragment::class.java),
            Page(TabType.SCHEDULE, SearchScheduleFragment::class.java)
        )

        val adapter = SearchPagerAdapter(activity, pages, arguments?.getString("keyword"))
        mBinding.pager.adapter = adapter

        val startItem: Int = mBinding.pager.currentItem
        // Attached after the adapter is set; attach builds one tab per page and labels it through
        // TabTextBinder.
        TabLayoutMediator(mBinding.tabs, mBinding.pager, TabTextBinder(adapter)).attach()

        // Runs after attach because the tabs exist only from that point.
        for (i in 0 until mBinding.tabs.tabCount) {
            mBinding.tabs.getTabAt(i)?.view?.run {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
        }

        val callback = SearchPageChangeCallback(this)
        pageChangeCallback = callback
        mBinding.pager.registerOnPageChangeCallback(callback)
    }

    /**
     * Logs the page, then passes the resume on to the current page if it is a ResumableFragment.
     */
    override fun onFragmentResumed() {
        trackPage()
        activity?.supportFragmentManager?.let {
            // Forward to the fragment currently shown in the pager
            val currentFragment = IntentUtils.currentPage(mBinding.pager, it)
            if (currentFragment is ResumableFragment) {
                currentFragment.onFragmentResumed()
            }
        }
    }

    /**
     * Hands the keyword, or the history keyword when one is given, to the tab page on screen.
     */
    fun setSearchKeyword(keyword: String?, history: String? = null) {
        // history wins over keyword: ("a", "b") sends "b", ("a", null) sends "a", and both null
        // returns at once.
        val search = history ?: keyword ?: return
        (IntentUtils.currentPage(mBinding.pager, requireActivity().supportFragmentManager) as? SearchInputCallback)?.onKeyword(search)
    }

    /**
     * This container reports NOT_PAGE.
     */
    override fun getPageLog(): ScreenPage {
        return ScreenPage.NOT_PAGE
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onDestroyView() {
        // Unregistered before super so the pager stops calling into this fragment once its view is
        // gone.
        pageChangeCallback?.let { mBinding.pager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        super.onDestroyView()
    }

    companion object
}
