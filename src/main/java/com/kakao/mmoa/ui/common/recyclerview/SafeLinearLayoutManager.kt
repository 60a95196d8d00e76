/*
 * Linear layout manager whose constructors only forward to LinearLayoutManager, defaulting to
 * vertical orientation without reversal; the two overrides wrap scrolling and child layout in
 * handlers that catch any Exception.
 */
package com.kakao.mmoa.ui.common.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear layout manager that ignores exceptions thrown while scrolling or laying out children.
 */
open class SafeLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false)
            : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // When an exception is caught, the method falls through and reports 0 pixels scrolled, so
        // RecyclerView treats the scroll as having moved nothing.
        try {
            return super.scrollVerticallyBy(dx, recycler, state)
        } catch (e: Exception) {
        }

        return 0
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Any Exception is dropped without logging, and the call returns normally.
        try {
            super.onLayoutChildren(recycler, state)
        } catch(e: Exception) {
        }
    }
}
