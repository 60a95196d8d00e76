/*
 * Hosts a two-page ViewPager2 of the following and made schedule lists, with a TabLayout kept in
 * sync. onViewCreated builds a PageAdapter from the Page list and hands it to the pager. It then
 * attaches a TabLayoutMediator whose TabTitleConfigurator reads that same adapter list to title
 * each tab. The view model is scoped to this fragment's own ViewModelStore.
 */
package app.schedule

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.mmoa.R
import app.mvvm.KeyboardViewModelFragment
import app.tracking.ScreenPage
import app.ui.binding.MyScheduleBinding
import app.schedule.following.FollowingListFragment
import app.schedule.made.MadeListFragment
import app.webview.TabPageFragment

class MyScheduleFragment : KeyboardViewModelFragment<ScheduleViewModel, ScheduleState>() {

    /**
     * Inflated on first access; onCreateView returns its root, so the views already exist by the
     * time onViewCreated uses them.
     */
    val binding by lazy {
        MyScheduleBinding.bind(layoutInflater.inflate(R.layout.fragment_myschedule, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagerAdapter = PageAdapter(
            this,
            listOf(
                Page(PageType.FOLLOWING, FollowingListFragment::class.java),
                Page(PageType.MADE, MadeListFragment::class.java)
            )
        )
        binding.tabViewPager.apply {
            adapter = pagerAdapter
            currentItem
        }
        binding.tabLayout.apply {
            TabLayoutMediator(
                this,
                binding.tabViewPager,
                TabTitleConfigurator(pagerAdapter)
            ).attach()

            // Align each tab's content to the top
            for (tabIndex in 0 until tabCount) {
                // Runs after attach() because attaching the mediator is what creates the tabs;
                // before it, tabCount would be zero.
                getTabAt(tabIndex)?.view?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
        }

        binding.tabViewPager.registerOnPageChangeCallback(PageChangeListener())
    }

    override fun getPageLog() = ScreenPage.NOT_PAGE

    /**
     * createViewModelLazy only returns a Lazy; reading value resolves it at once against this
     * fragment's store.
     */
    override fun createViewModel(): ScheduleViewModel =
        createViewModelLazy(ScheduleViewModel::class, ViewModelStoreProvider(FragmentGetter(this)), null).value

    class PageAdapter(fragment: Fragment, val list: List<Page>) : FragmentStateAdapter(fragment) {

        /**
         * Instantiated reflectively, so each page class needs a public no-argument constructor.
         */
        override fun createFragment(position: Int): Fragment = list[position].clazz.newInstance()

        override fun getItemCount() = list.size

        /**
         * Item ids come from PageType.position rather than the list index, e.g. MADE gives 1.
         */
        override fun getItemId(position: Int) = list[position].page.position.toLong()
    }

    data class Page(val page: PageType, val clazz: Class<out TabPageFragment>)
    enum class PageType(val position: Int) {
        FOLLOWING(0), MADE(1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root
}
