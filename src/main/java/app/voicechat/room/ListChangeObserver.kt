/*
 * Forwards each (position, payload) pair to the fragment adapter's notifyItemChanged, rebinding
 * that row with the payload.
 */
package app.voicechat.room

import androidx.lifecycle.Observer

class ListChangeObserver(
    private val fragment: VoiceChatRoomFragment,
) : Observer<Pair<Int, Any>> {
    override fun onChanged(positionToPayload: Pair<Int, Any>) {
        fragment.adapter.notifyItemChanged(
            positionToPayload.first, positionToPayload.second
        )
    }
}
