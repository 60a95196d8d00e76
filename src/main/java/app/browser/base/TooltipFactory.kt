/*
 * Sets up and shows a tooltip. buildTooltip fills an e1.a.a.a.a.c from its arguments, with
 * createClosePolicy turning two flags into a bit mask. showTooltip checks that object, creates a
 * view from it and attaches the view to the activity window.
 */
package app.browser.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.util.IntentUtils
import com.kakao.mmoa.R

object TooltipFactory {

    fun buildTooltip(context: Context,
                     anchor: View,
                     gravity: e1.a.a.a.a.e,
                     text: String,
                     duration: Long = 5000L,
                     disappearOnTouch: Boolean = true): e1.a.a.a.a.c =
        e1.a.a.a.a.c().apply {
            a()
            j = 0
            i = R.style.ToolTipLayoutNormalStyle
            a()
            m = false
            a()
            k = 200L
            a()
            g = false
            a()
            c = anchor
            d = gravity
            a()
            n = e1.a.a.a.a.b.d
            a()
            b = text
            val closePolicy = createClosePolicy(disappearOnTouch, false)
            a()
            e = closePolicy.a
            f = duration
        }

    /**
     * Bits 2 and 4 follow disappearOnTouch, and bits 8 and 0x10 follow consume; each is set or
     * cleared while other bits stay as they were. Example: (true, false) on a zero mask gives 6.
     */
    fun createClosePolicy(disappearOnTouch: Boolean, consume: Boolean): e1.a.a.a.a.d {
        return e1.a.a.a.a.d().apply {
            a = if (disappearOnTouch) a or 2 else a and 2.inv()
            a = if (consume) a or 8 else a and 8.inv()
            a = if (disappearOnTouch) a or 4 else a and 4.inv()
            a = if (consume) a or 0x10 else a and 0x10.inv()
        }
    }

    fun showTooltip(ctx: Context,
                    builder: e1.a.a.a.a.c): e1.a.a.a.a.f {
        builder.a()
        val animation = builder.n
        // Throws when n is set and its c flag is false.
        if (animation != null && !animation.c) {
            throw IllegalStateException("Builder not closed")
        }
        builder.l = true
        // m stays true only if it already was and d is not CENTER.
        builder.m = builder.m && builder.d != e1.a.a.a.a.e.CENTER
        val tooltip = e1.a.a.a.a.g(ctx, builder)
        // The view is attached only when it has no parent, filling the decor view of the activity
        // found from its context. With no activity, it is returned unattached.
        if (tooltip.parent == null) {
            val activity = IntentUtils.findActivity(tooltip.context)
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (activity != null) {
                (activity.window.decorView as ViewGroup).addView(tooltip, params)
            }
        }
        return tooltip
    }
}
