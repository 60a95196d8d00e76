/*
 * Launches kickMember in the fragment view model's viewModelScope for the uid held in position.
 * roomId must be non-null by then, or roomId!! throws.
 */
package app.chatroom.recentspeaker

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class KickMemberTask(
  val fragment: RecentSpeakerListFragment,
  val position: Int,
  val roomId: String?
) : Runnable {
  override fun run() {
    with(fragment.viewModel) {
      viewModelScope.launch {
        kickMember(roomId!!, position)
      }
    }
  }
}
