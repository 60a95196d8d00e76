/*
 * List fragment for a bottom sheet dialog that switches its RecyclerView's nested scrolling on and
 * off. It starts off. It is turned on when a refresh emission arrives while the sheet is collapsed
 * and the list is scrollable. Expanding the sheet turns it off again. Collapsing turns it back on
 * only if the last item is visible and the list is scrollable.
 */
package app.voicechat.room

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import app.ui.base.recycler.CommonRecyclerRepository
import app.ui.base.recycler.RecyclerFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BottomSheetListFragment<VM : RefreshableViewModel<Repository, Value, Param>, Repository : CommonRecyclerRepository<Param, Value>, Value, Param> :
    RecyclerFragment<VM, Repository, Value, Param>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getRecyclerView().isNestedScrollingEnabled = false
        // Runs on every refreshing emission, whatever its value, so a finished refresh re-checks
        // scrollability against the new content.
        viewModel.refreshing.observe(viewLifecycleOwner) {
            val recyclerViewRect = Rect()
            getRecyclerView().getGlobalVisibleRect(recyclerViewRect)
            // The list counts as scrollable if it is already scrolled, or if the visible top plus
            // the scroll extent passes the visible bottom. For example, top 300 plus extent 900
            // gives 1200, which is more than bottom 1000, so it is scrollable.
            val isScrollable = getRecyclerView().computeVerticalScrollOffset() > 0 || recyclerViewRect.top + getRecyclerView().computeVerticalScrollExtent() > recyclerViewRect.bottom

            // If the dialog is not a BottomSheetDialog, the safe cast gives null and the
            // comparison is false, so nested scrolling stays off.
            if (isScrollable && (dialog as? BottomSheetDialog)?.behavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                getRecyclerView().isNestedScrollingEnabled = true
            }
        }

        (dialog as? BottomSheetDialog)?.behavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    getRecyclerView().isNestedScrollingEnabled = false
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    val itemCount = layout.manager.itemCount
                    val lastVisibleItem = layout.manager.findLastVisibleItemPosition()
                    // Passes only when the last visible position reaches the final index; with 10
                    // items that means position 9 or higher.
                    if (lastVisibleItem >= itemCount - 1) {
                        val recyclerViewRect = Rect()
                        getRecyclerView().getGlobalVisibleRect(recyclerViewRect)
                        val isScrollable =
                            getRecyclerView().computeVerticalScrollOffset() > ZERO_OFFSET
                                    || recyclerViewRect.top + getRecyclerView().computeVerticalScrollExtent() >
                                    recyclerViewRect.bottom

                        if (isScrollable && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            getRecyclerView().isNestedScrollingEnabled = true
                        }
                    }
                }
            }

            // Slide offsets are ignored; only settled states change nested scrolling.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
    }

    companion object {
        private const val ZERO_OFFSET = 0
    }
}
