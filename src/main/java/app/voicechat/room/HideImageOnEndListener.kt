/*
 * Animator listener that hides the holder's profile background when the animation ends. It resets
 * alpha to 1 so the background is opaque when shown again.
 */
package app.voicechat.room

import android.animation.Animator
import android.view.View

class HideImageOnEndListener(
    private val holder: VoiceChatAdapter.AnimatedViewHolder,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        holder.getProfileBackground().alpha = 1f
        holder.getProfileBackground().visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
