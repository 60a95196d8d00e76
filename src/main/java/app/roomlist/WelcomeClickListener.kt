/*
 * Forwards a tap on the welcome title to the listener's onMoreClick.
 */
package app.roomlist

import android.view.View

class WelcomeClickListener(
    private val holder: RoomListAdapter.WelcomeViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.listener?.onMoreClick()
    }
}
