/*
 * Runs once to choose how the open-profile tooltip callback is triggered. If the marker view is
 * already visible, the callback fires at once with the tooltip anchor and e.BOTTOM. Otherwise a
 * scroll listener on the bio scroll view fires it, with a second anchor and e.RIGHT, on the first
 * scroll event where the marker has become visible. After that, the same listener handles the
 * active dialog once the open-profile button is out of view.
 */
package app.profile

import android.view.View
import e1.a.a.a.a.e
import e1.a.a.a.a.g

/**
 * 프로필 열기 툴팁을 보여줌.
 */
internal class ProfileTooltipRunnable(
    private val profileLayout: ProfileView,
    private val tooltipCallback: (e, View) -> Unit
) : Runnable {
    override fun run() {
        if (profileLayout.isViewVisible(profileLayout.binding.vCheckOpenProfileShowing)) {
            val view = profileLayout.binding.vOpenProfileTooltipAnchor
            tooltipCallback.invoke(e.BOTTOM, view)
        } else {
            // Captured by the listener lambda, so it persists across scroll events. It stays true
            // through every scroll until the marker is seen, then turns false for good.
            var isFirstScroll = true
            // A view holds a single scroll-change listener, so this replaces any earlier one, and
            // running again starts with a fresh isFirstScroll.
            profileLayout.binding.svFromBio.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (isFirstScroll && profileLayout.isViewVisible(profileLayout.binding.vCheckOpenProfileShowing)) {
                    val anchor = profileLayout.binding.anchorOpenProfileTooltip
                    tooltipCallback.invoke(e.RIGHT, anchor)
                    isFirstScroll = false
                    return@setOnScrollChangeListener
                }

                // 아래 스크롤하면 프로필 열기 버튼이 가려진다. 그 때 이미 툴팁이 있다면 닫음.
                if (profileLayout.activeDialog != null && !isFirstScroll) {
                    if (!profileLayout.isViewVisible(profileLayout.binding.clOpenProfile)) {
                        val activeDialog = profileLayout.activeDialog
                        // The mutable property is read into a local so the null check carries over
                        // as a smart cast.
                        if (activeDialog != null) {
                            val tooltip = activeDialog as g
                            tooltip.c(tooltip.s)
                        }
                    }
                }
            }
        }
    }
}
