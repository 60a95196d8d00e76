package app.webview

import app.lifecycle.LoggingFragment
import app.shared.core.base.logging.Logger
import app.main.tab.ResumableFragment
import app.main.tab.ScreenTransition
import app.tracking.PartnerUserHelper
import app.tracking.ScreenPage
import com.kakao.mmoa.ui.main.MainTabActivity
import h.a.c.l as ClickTrackBuilder

/**
 * Tab page fragment 에 대한 base class.
 *
 * ResumableFragment 를 구현하여, 탭에서 선택된 Fragment 에 대한 callback 을 받을 수 있다.
 *
 * Fragment 의 track 정보를 정의한다.
 *
 */
abstract class TabPageFragment : LoggingFragment(),
    ResumableFragment {

    abstract fun getPageLog(): ScreenPage

    override fun onResume() {
        // Pages are tracked here only for the current tab. Other tabs are tracked in
        // onFragmentResumed, so fragments resumed in the background are not counted.
        Logger.debug(false, formatLogMessage("onResume"))
        super.onResume()
        if (isActiveTab()) {
            trackPage()
        }
    }

    /**
     * Returns null when the host is not MainTabActivity, no fragment has the tag's name, or the
     * fragment is not a TabPageFragment.
     */
    fun findTabFragment(tag: ScreenTransition): TabPageFragment? {
        val fragment = (activity as? MainTabActivity)?.supportFragmentManager?.findFragmentByTag(tag.name)
        return fragment as? TabPageFragment
    }

    override fun onFragmentResumed() {
        trackPage()
    }

    /**
     * This is always false when not hosted by MainTabActivity.
     */
    open fun isActiveTab(): Boolean {
        return this == (activity as? MainTabActivity)?.mainTabFragment
    }

    fun trackPage() {
        // onBeforeTrack runs even for NOT_PAGE; only the event is skipped, compared by identity.
        onBeforeTrack()
        if (getPageLog() !== ScreenPage.NOT_PAGE) {
            ClickTrackBuilder(PartnerUserHelper.tracker, "").page(getPageLog().page).track()
        }
    }

    protected open fun onBeforeTrack() {}
}
