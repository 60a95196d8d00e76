package app.voicechat.room

import android.animation.Animator
import android.view.View

class HideTextOnEndListener(
    private val holder: TextHolder,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * Alpha is reset to full before hiding, so the view is opaque when it is shown again.
     */
    override fun onAnimationEnd(animation: Animator) {
        holder.parent.textView?.alpha = 1f
        holder.parent.textView?.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
