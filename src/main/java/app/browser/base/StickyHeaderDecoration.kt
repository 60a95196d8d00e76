/*
 * Pins the header of the section that holds the topmost visible row over a RecyclerView, drawing
 * it in onDrawOver on top of the rows. headerViewFor finds that header by walking back from the
 * top row. It then binds and lays out a separate view holder for it, which is cached in header
 * until the section changes or the adapter reports any change. onDrawOver checks which row crosses
 * the pinned header's bottom edge; if that row is itself a header, the pinned one is shifted up,
 * and optionally faded, so the incoming header seems to push it out.
 */
package app.browser.base

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the section header of the topmost visible row pinned to the top of [parent]. The next
 * header pushes it up as it arrives; with [shouldFadeOutHeader] it fades out instead.
 */
class StickyHeaderDecoration(
    parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean,
    private val isHeader: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Adapter position of the cached header and the holder bound for it; null makes the next draw
     * build it again.
     */
    private var header: Pair<Int, RecyclerView.ViewHolder>? = null

    /**
     * Only the adapter set on parent at construction is observed; if parent has no adapter then,
     * no observer is registered.
     */
    init {
        // A changed data set may have moved the sections, so the cached header is rebuilt.
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                header = null
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                header = null
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                header = null
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                header = null
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                header = null
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Child 0 is the topmost laid-out row; an empty list draws nothing.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        // Rows above the first header have no section header, so nothing is pinned.
        val headerView = headerViewFor(topPosition, parent) ?: return
        // The header is drawn shifted down by paddingTop, so its bottom edge on screen is its
        // laid-out bottom plus that padding.
        val contactPoint = headerView.bottom + parent.paddingTop
        // Finds the row spanning that edge: its top at or above the edge and its bottom below it.
        val childInContact = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.bottom > contactPoint && it.top <= contactPoint }
        // Only a different row that is itself a header pushes; if the top row still covers the
        // edge, the pinned header is drawn in full.
        val pushing = childInContact != null && childInContact != topChild &&
                isHeader(parent.getChildAdapterPosition(childInContact))
        val saveCount = c.save()
        if (pushing) {
            val top = childInContact!!.top
            if (shouldFadeOutHeader) {
                // Alpha is the next header's top scaled over this header's height: with a 100px
                // header and the next top at 50, alpha is 50*255/100 = 127, reaching 0 as it meets
                // the top; coerceAtLeast(1) keeps a zero-height header from dividing by zero.
                c.saveLayerAlpha(0f, 0f, c.width.toFloat(), c.height.toFloat(),
                    (top * 255 / headerView.height.coerceAtLeast(1)).coerceIn(0, 255))
            }
            // Moves the header up by how far the next one has entered it: height 100 and next top
            // 60 draw it 40px higher.
            c.translate(0f, (top - headerView.height).toFloat())
        }
        c.translate(0f, parent.paddingTop.toFloat())
        headerView.draw(c)
        // Restoring to the saved count also drops the alpha layer when one was pushed.
        c.restoreToCount(saveCount)
    }

    /**
     * Returns the view of the header whose section contains position, made at parent's width less
     * horizontal padding and at its own wanted height.
     */
    private fun headerViewFor(position: Int, parent: RecyclerView): View? {
        // Walks back from position to 0 for the nearest header; if there is none, the result is
        // null.
        val headerPosition = (position downTo 0).firstOrNull(isHeader) ?: return null
        // Reuses the cached view while the header position is unchanged, so binding and measuring
        // happen once per section.
        header?.let { if (it.first == headerPosition) return it.second.itemView }
        val adapter = parent.adapter ?: return null
        // A newly created holder, separate from the rows on screen, so drawing it does not touch
        // the real header row.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        adapter.bindViewHolder(holder, headerPosition)
        val view = holder.itemView
        // Width is exactly parent's, and height is unspecified so the header takes its natural
        // height; getChildMeasureSpec then subtracts padding and applies the view's layout params.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        )
        // Laid out at top 0; onDrawOver adds paddingTop when drawing.
        view.layout(parent.paddingLeft, 0, parent.paddingLeft + view.measuredWidth, view.measuredHeight)
        header = headerPosition to holder
        return view
    }
}
