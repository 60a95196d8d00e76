/*
 * Gives a bottom sheet a translucent gray window background that fades in, and reports a page view
 * on each resume. onCreateDialog sets the shared lazy drawable as the window background. fadeIn
 * then animates that same instance's alpha from 0 to 255 over 300 ms through AlphaUpdateListener.
 * onPreTrack is an empty hook that runs just before getPageLog on each resume.
 */
package app.lifecycle

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.tracking.PartnerUserHelper
import app.tracking.ScreenPage
import h.a.c.l as ClickTrackBuilder
import com.kakao.mmoa.R

abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    /**
     * Lazy, so requireContext() is called only on first use. The window background and fadeIn share this
     * instance.
     */
    val backgroundLazy = lazy {
        val ctx = requireContext()
        ColorDrawable(ctx.getColor(R.color.alpha_gray_temp_a_60))
    }

    val backgroundDrawable: ColorDrawable
        get() = backgroundLazy.value

    abstract fun getPageLog(): ScreenPage

    open fun onPreTrack() {

    }

    override fun onResume() {
        super.onResume()
        onPreTrack()
        val pageLog = getPageLog()
        // Returning NOT_PAGE keeps a sheet out of page tracking.
        if (pageLog != ScreenPage.NOT_PAGE) {
            val tracker = PartnerUserHelper.tracker
            ClickTrackBuilder(tracker, "")
                    .page(pageLog.page)
                    .track()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.window?.setBackgroundDrawable(backgroundDrawable)
        fadeIn(0L)
        return dialog
    }

    fun fadeIn(delay: Long) {
        // Alpha is reset before the animator starts, so the background stays transparent during
        // startDelay instead of showing at full opacity until the first update.
        backgroundDrawable.alpha = 0
        ValueAnimator.ofInt(0, 255).apply {
            duration = 300
            startDelay = delay
            addUpdateListener(AlphaUpdateListener(this@BaseBottomSheet))
        }.start()
    }

}

/**
 * Applies an animated alpha value to the sheet's background.
 */
class AlphaUpdateListener(private val sheet: BaseBottomSheet) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        sheet.backgroundDrawable.alpha = animator.animatedValue as Int
    }
}
