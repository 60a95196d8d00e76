/*
 * Clears the animated holder's item background when an animation starts; the end, cancel and
 * repeat callbacks do nothing.
 */
package app.voicechat.room

import android.animation.Animator

class BackgroundResetAnimatorListener(private val holder: VoiceChatAdapter.AnimatedViewHolder) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Resource id 0 removes the view's background.
        holder.itemView.setBackgroundResource(0)
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
