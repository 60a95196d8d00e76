package com.kakao.mmoa.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Wraps a horizontal list inside a scrolling parent: while the list can still scroll sideways,
 * the parent (a pager or a vertical list) does not take over the gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null) {
            if (e.action == MotionEvent.ACTION_DOWN) {
                startX = e.x
                startY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - startX
                val dy = e.y - startY
                if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                    // Sideways and the list can follow: keep the gesture; otherwise hand it back.
                    val sideways = dx.absoluteValue > dy.absoluteValue
                    parent.requestDisallowInterceptTouchEvent(sideways && child.canScrollHorizontally(if (dx > 0) -1 else 1))
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
