package app.voicechat.room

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
        // Global coordinates put the emoji and gnbLayout rects in one screen space for the
        // subtraction below.
        view.getGlobalVisibleRect(emojiRect)
        val emoji = EmojiDrawable(reaction.emoji)

        val rightMachine = Rect()
        fragment.gnbLayout.getGlobalVisibleRect(rightMachine)
        val reactionView = fragment.reactionAnimationView

        // 이모지 중심 위치(상단 레이아웃 기준)
        val x = emojiRect.exactCenterX()
        // Measured from gnbLayout's bottom edge, e.g. emoji top 400 and bar bottom 120 give y =
        // 280.
        val y = (emojiRect.top - rightMachine.bottom).toFloat()

        // 이모지 위치에서 225°~315° 방향으로 이모지 모양의 콘페티를 터뜨린다
        val particleSystem = j1.a.a.b(reactionView)
        particleSystem.d(225, 315)
        particleSystem.c.c = 4f
        particleSystem.g.c = false
        particleSystem.a(j1.a.a.e.b.b(emoji, false))
        particleSystem.b(j1.a.a.e.c(32, 0f, 2))
        val location = particleSystem.b
        location.a = x
        location.b = y
        val config = particleSystem.g
        config.b = 500L
        config.a = true
        particleSystem.c(3)

        // Emitted after the burst starts; carries the emoji's global rect paired with the
        // reaction.
        fragment.reactionEvents.onNext(emojiRect to reaction)
    }
}
