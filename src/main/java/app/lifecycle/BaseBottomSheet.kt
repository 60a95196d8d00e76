package app.lifecycle

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.tracking.PartnerUserHelper
import app.tracking.ScreenPage
import app.client.tracker.builder.ClickTrackBuilder
import com.kakao.mmoa.R

abstract class BaseBottomSheet : h.f.a.e.h.e() {

    /**
     * Lazy, so a1() is called only on first use. The window background and fadeIn share this
     * instance.
     */
    val backgroundLazy = lazy {
        val ctx = a1()
        ColorDrawable(ctx.getColor(R.color.alpha_gray_temp_a_60))
    }

    val backgroundDrawable: ColorDrawable
        get() = backgroundLazy.value

    abstract fun getPageLog(): ScreenPage

    open fun onPreTrack() {

    }

    /**
     * Sheets returning ScreenPage.NOT_PAGE skip the page track.
     */
    override fun N0() {
        K = true
        // Subclass hook, called before getPageLog is read.
        onPreTrack()
        val pageLog = getPageLog()
        if (pageLog != ScreenPage.NOT_PAGE) {
            val tracker = PartnerUserHelper.getTracker()
            ClickTrackBuilder(tracker, "")
                    .page(pageLog.page)
                    .track()
        }
    }

    override fun p1(savedInstanceState: Bundle?): Dialog {
        val dialog = h.f.a.e.h.d(N(), i0)
        dialog.window?.setBackgroundDrawable(backgroundDrawable)
        // The fade starts before the dialog is shown, with no delay.
        fadeIn(0L)
        return dialog
    }

    /**
     * Resets alpha to 0 first, so another call restarts from transparent. delay is in
     * milliseconds.
     */
    fun fadeIn(delay: Long) {
        backgroundDrawable.alpha = 0
        ValueAnimator.ofInt(0, 255).apply {
            duration = 300
            startDelay = delay
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    backgroundDrawable.alpha = animator.animatedValue as Int
                }
            })
        }.start()
    }

}
