/*
 * Handles the emoji reaction panel. Closing hides it, and picking an emoji fires a short confetti
 * burst of that emoji from its spot on screen. It then pushes the emoji's bounds and type to the
 * fragment's reactionEvents stream.
 */
package app.voicechat.room

import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import android.graphics.Rect
import android.view.View
import app.sticker.download.EmojiDrawable
import app.chatroom.emoji.EmojiReactionAdapter

/**
 * 이모지 반응 패널의 닫기/선택 이벤트를 처리한다.
 * 이모지를 선택하면 그 위치에서 콘페티를 터뜨리고 선택 결과를 Fragment 로 전달한다.
 */
class ReactionOverlayListener(private val fragment: VoiceChatRoomFragment) : EmojiReactionAdapter.OnEmojiClickListener {
    override fun onCloseClicked() {
        fragment.reactionLayout.visibility = View.GONE
    }

    override fun onEmojiClicked(reaction: EmojiReactionAdapter.EmojiType, view: View) {
        val emojiRect = Rect()
        view.getGlobalVisibleRect(emojiRect)
        val emoji = EmojiDrawable(reaction.emoji)

        val rightMachine = Rect()
        fragment.gnbLayout.getGlobalVisibleRect(rightMachine)
        val reactionView = fragment.reactionAnimationView

        // 이모지 중심 위치(상단 레이아웃 기준)
        val x = emojiRect.exactCenterX()
        // Subtracting the gnb layout's bottom edge moves the window y into the animation view's
        // space, while x stays in window coordinates. For example, an emoji top of 900 with a gnb
        // bottom of 150 gives y = 750.
        val y = (emojiRect.top - rightMachine.bottom).toFloat()

        // 이모지 위치에서 225°~315° 방향으로 이모지 모양의 콘페티를 터뜨린다
        val particleSystem = ParticleSystem(reactionView)
        particleSystem.setDirection(225.0, 315.0)
        particleSystem.setSpeed(4f)
        particleSystem.setFadeOutEnabled(false)
        particleSystem.addShapes(Shape.DrawableShape(emoji, false))
        particleSystem.addSizes(Size(32))
        particleSystem.setPosition(x, y)
        particleSystem.setTimeToLive(500L)
        particleSystem.setRotationEnabled(true)
        particleSystem.burst(3)

        // The event carries the global rectangle, not the shifted burst point.
        fragment.reactionEvents.onNext(emojiRect to reaction)
    }
}
