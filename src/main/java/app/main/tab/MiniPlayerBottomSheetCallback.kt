/*
 * Keeps the main screen in step with the mini player bottom sheet. While the sheet slides, the tab
 * bar moves down and the title strip fades out as the player fades in. On state changes it shows
 * or hides the player and title views and, once the sheet is expanded, attaches a pending tooltip.
 * On collapse it restores the room user list and may resume the current page.
 */
package app.main.tab

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util.IntentUtils
import com.kakao.mmoa.ui.main.MainTabActivity
import kotlin.math.min

class MiniPlayerBottomSheetCallback(private val activity: MainTabActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val height = activity.tabLayout_.height
        // The offset is doubled and capped at 1, so the crossfade completes halfway up: an offset
        // of 0.25 gives an alpha of 0.5, and any offset of 0.5 or more gives 1.
        val alpha = min(slideOffset * 2, 1f)
        activity.miniPlayerTitleLayout_.alpha = 1 - alpha
        // This reduces to height * alpha: with a 120px tab bar and an alpha of 0.5 the bar moves
        // down 60px, and it is shifted by its full height from half open onward.
        activity.tabLayout_.translationY = (height - height * (1 - alpha)).toFloat()
        activity.miniPlayerFragment?.rootLayout?.alpha = alpha
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                // Dragging from the collapsed state needs both layers visible so the alpha changes
                // made in onSlide can be seen.
                activity.miniPlayerFragment?.rootLayout?.visibility = View.VISIBLE
                activity.miniPlayerTitleLayout_.visibility = View.VISIBLE
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                // rootLayout is expected once expanded; the !! throws if it is null.
                activity.miniPlayerFragment?.let { fragment ->
                    fragment.rootLayout!!.visibility = View.VISIBLE
                    // A tooltip is built only while one is pending and none is currently shown.
                    // The pending flag is cleared in both cases, so a tooltip that is already
                    // showing consumes the request.
                    if (fragment.isTooltipPending) {
                        val current = fragment.tooltipView
                        if (current == null || !current.isShown) {
                            val context = fragment.requireContext()
                            val builder = fragment.createRaiseHandTooltip()
                            builder.a()
                            val closer = builder.n
                            if (closer != null && !closer.c) {
                                throw IllegalStateException("Builder not closed")
                            }
                            builder.l = true
                            // Centered tooltips never keep the arrow flag
                            builder.m = builder.m && builder.d != e1.a.a.a.a.e.CENTER
                            val tooltip = e1.a.a.a.a.g(context, builder)
                            // Only a tooltip that has no parent is attached, full size, to the
                            // host activity's decor view. If no activity is found it stays
                            // detached but is still stored on the fragment.
                            if (tooltip.parent == null) {
                                val hostActivity = IntentUtils.findActivity(tooltip.context)
                                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                if (hostActivity != null) {
                                    (hostActivity.window.decorView as ViewGroup).addView(tooltip, params)
                                }
                            }
                            fragment.tooltipView = tooltip
                        }
                        fragment.isTooltipPending = false
                    }
                    // Because this line sits inside the let, the title strip is hidden only when a
                    // mini player fragment exists.
                    activity.miniPlayerTitleLayout_.visibility = View.GONE
                }
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                val fragment = activity.miniPlayerFragment
                fragment?.rootLayout?.visibility = View.GONE
                val viewModel = fragment?.viewModel
                val users = viewModel?.repository?.userLists
                // Room users are passed to the activity only when both the view model and its user
                // list are present; the room title may still be null.
                if (viewModel != null && users != null) {
                    activity.showRoomUsers(viewModel.room?.title, users)
                }
                activity.miniPlayerTitleLayout_.visibility = View.VISIBLE
                // With a null mainTabFragment, the pager's current page is told it is visible
                // again, as BackStackListener does when the back stack empties.
                if (activity.mainTabFragment == null) {
                    val current = IntentUtils.currentPage(activity.viewPager_, activity.supportFragmentManager)
                    if (current is ResumableFragment) {
                        current.onFragmentResumed()
                    }
                }
            }
        }
    }
}
