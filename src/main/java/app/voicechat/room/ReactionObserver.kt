package app.voicechat.room

import app.chatroom.emoji.EmojiReactionAdapter

class ReactionObserver(val fragment: VoiceChatRoomFragment) :
    d1.b.o.b<Pair<Any, EmojiReactionAdapter.EmojiType>> {
    override fun a(item: Pair<Any, EmojiReactionAdapter.EmojiType>) {
        // Only the emoji type is forwarded, and the first element is ignored.
        fragment.viewModel.setReactionCoroutine(item.second)
    }
}
