/*
 * Dismisses a shown banner when it is swiped right, left or up. Each swipe marks its model in
 * SnackbarManager.snackbarQueue, so the pending auto-hide timer does nothing visible, then slides
 * the view out; downward swipes are ignored.
 */
package app.browser.base

import android.content.Context
import android.view.View

class SwipeSnackbarTouchListener(
        private val model: SnackbarManager.SnackbarModel,
        private val view: View,
        ctx: Context
) : GestureTouchListener(ctx) {
    override fun onSwipeRight() {
        SnackbarManager.snackbarQueue.add(model)
        SnackbarManager.animateOut(view, SnackbarManager.SnackbarPosition.RIGHT)
    }

    override fun onSwipeLeft() {
        SnackbarManager.snackbarQueue.add(model)
        SnackbarManager.animateOut(view, SnackbarManager.SnackbarPosition.LEFT)
    }

    override fun onSwipeTop() {
        SnackbarManager.snackbarQueue.add(model)
        SnackbarManager.animateOut(view, SnackbarManager.SnackbarPosition.TOP)
    }

    override fun onSwipeBottom() {}

}
