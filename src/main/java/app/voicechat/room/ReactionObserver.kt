/*
 * RxJava consumer that launches reactionCoroutine in the view model's scope for each emitted pair,
 * passing only the emoji type; the first element is ignored.
 */
package app.voicechat.room

import androidx.lifecycle.viewModelScope
import app.chatroom.emoji.EmojiReactionAdapter
import kotlinx.coroutines.launch

class ReactionObserver(val fragment: VoiceChatRoomFragment) :
    io.reactivex.functions.Consumer<Pair<Any, EmojiReactionAdapter.EmojiType>> {
    override fun accept(item: Pair<Any, EmojiReactionAdapter.EmojiType>) {
        // Because it runs in viewModelScope, the coroutine is cancelled when the view model is
        // cleared.
        fragment.viewModel.viewModelScope.launch { fragment.viewModel.reactionCoroutine(item.second) }
    }
}
