/*
 * Animator listener that sets the reaction text's oval background when the animation starts. End,
 * cancel and repeat do nothing.
 */
package app.voicechat.room

import android.animation.Animator
import com.kakao.mmoa.R

class ShowBackgroundListener(
    private val holder: VoiceChatAdapter.AnimatedViewHolder,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        holder.getReactionText().setBackgroundResource(R.drawable.oval_tint_blue_900_s)
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
