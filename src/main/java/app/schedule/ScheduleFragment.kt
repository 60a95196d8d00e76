/*
 * Switches a single container between the upcoming list and MyScheduleFragment, tracking the shown
 * one in currentTab and tagging each by class name. onCreateView clears old children and adds the
 * upcoming tab. Later switches go through selectTab, which replaces the current tab's fragment and
 * updates the label. onStart and onResume share savedTab and needsRefresh to fall back to the
 * upcoming tab, and a result launcher opens the created schedule's detail dialog.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.main.MainTabActivity
import app.main.tab.ResumableFragment
import app.schedule.create.ui.ScheduleCreateContract
import h.a.a.a.schedule.detail.ScheduleDetailDialog
import app.schedule.upcoming.UpcomingListFragment
import app.tracking.ScreenPage
import app.ui.binding.ActionViews
import app.webview.TabPageFragment
import unnamed.DialogLaunchClickListener

class ScheduleFragment : TabPageFragment() {
    val binding by lazy {
        ActionViews.bind(
            layoutInflater.inflate(
                R.layout.fragment_schedule,
                null
            )
        )
    }
    var savedTab: TabLayout.Tab?=null

    enum class ScheduleTab(val clazz: Class<out Fragment>, @StringRes val titleResId: Int) {
        UPCOMING(UpcomingListFragment::class.java, R.string.title_upcoming),
        MY(MyScheduleFragment::class.java, R.string.title_my_schedule),
        ;

        /**
         * Fragment tag per tab, used by showTab when adding and by selectTab and onFragmentResumed
         * to look the fragment up.
         */
        val tag
            get() = clazz.name
    }

    override fun onStart() {
        super.onStart()
        savedTab = (activity as MainTabActivity).selectedTab
        // needsRefresh is set in onResume when the activity's selected tab differs from savedTab;
        // here it is consumed once, resetting the view to UPCOMING.
        if (needsRefresh) {
            needsRefresh = false
            val tab = ScheduleTab.UPCOMING
            selectTab(tab)
            binding.label.setText(tab.titleResId)
        }
    }

    override fun onResume() {
        super.onResume()
        if ((activity as MainTabActivity).selectedTab != savedTab) {
            needsRefresh = true
        }
    }

    override fun onFragmentResumed() {
        trackPage()
        // Forwards the resume only when the visible tab's fragment implements ResumableFragment; a
        // missing fragment gives null and is skipped.
        childFragmentManager.findFragmentByTag(currentTab.tag)
            .let { if(it is ResumableFragment) it.onFragmentResumed() }
    }

    override fun getPageLog() = ScreenPage.NOT_PAGE

    var currentTab: ScheduleTab = ScheduleTab.UPCOMING
    var needsRefresh = false

    fun showTab(tab: ScheduleTab, shownFragment: Fragment?) {
        childFragmentManager.beginTransaction().apply {
            // replace() returns the non-null transaction, so the add branch runs only when no
            // previous fragment was passed.
            shownFragment
                ?.let { replace(R.id.fragment_container, tab.clazz.newInstance(), tab.tag) }
                ?: add(R.id.fragment_container, tab.clazz.newInstance(), tab.tag)
        }.commit()
        currentTab = tab
    }

    fun selectTab(selectedTab: ScheduleTab) {
        if (selectedTab == currentTab) return

        showTab(
            selectedTab,
            childFragmentManager.findFragmentByTag(currentTab.tag)
        )
        binding.label.setText(selectedTab.titleResId)
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created; a null result is ignored.
     */
    val resultLauncher =
        registerForActivityResult(ScheduleCreateContract()) { result: RoomModel? ->
            result?.apply {
                ScheduleDetailDialog
                    .newInstance(
                        this,
                        this.roomSid
                    )
                    .show(requireActivity().supportFragmentManager, "schedule_detail")
            }

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each existing child is removed in its own commit before the fresh upcoming tab is added.
        childFragmentManager.fragments.forEach {
            childFragmentManager.beginTransaction().remove(it).commit()
        }

        binding.run {
            // Calls showTab directly because currentTab already starts as UPCOMING, so selectTab
            // would return early.
            showTab(ScheduleTab.UPCOMING, null)

            this.container.setOnClickListener(DialogLaunchClickListener(0, this@ScheduleFragment))

            button.setOnClickListener(DialogLaunchClickListener(1, this@ScheduleFragment))
        }

        return binding.root
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
