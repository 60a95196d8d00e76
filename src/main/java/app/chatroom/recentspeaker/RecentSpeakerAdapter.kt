/*
 * Lists recent speakers with a profile image and display name, and forwards profile and report
 * taps to an optional SpeakerActionListener. Items arrive through CommonRecyclerAdapter with DIFF,
 * which matches users by uid and redraws a row when any field differs.
 */
package app.chatroom.recentspeaker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.binding.AdapterRecentSpeakerItemBinding
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import com.kakao.mmoa.data.model.ChatRoomModel

class RecentSpeakerAdapter(val context: Context) :
    CommonRecyclerAdapter<ChatRoomModel.User, RecyclerView.ViewHolder>(DIFF) {
  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): RecyclerView.ViewHolder {
    return SpeakerViewHolder(
        AdapterRecentSpeakerItemBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
    )
  }

  /**
   * Click listeners are reset on every bind so they capture the item now at this position.
   * listener is read at tap time, so one set after binding still gets taps, and a null one drops
   * them.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as SpeakerViewHolder).apply {
      val item = getItem(position)

      ImageLoader.loadImage(
          context,
          item.image?.m,
          binding.ivProfileThumbnail,
          ProfileImageOptions.smallProfileOptions
      )
      binding.tvProfileDisplayName.text = item.displayName

      binding.ivProfileReportIcon.setOnClickListener { listener?.onReportClicked(item) }

      binding.ivProfileThumbnail.setOnClickListener { listener?.onProfileClicked(item) }
    }
  }

  var listener: SpeakerActionListener? = null

  interface SpeakerActionListener {
    fun onProfileClicked(user: ChatRoomModel.User)
    fun onReportClicked(user: ChatRoomModel.User)
  }

  inner class SpeakerViewHolder(val binding: AdapterRecentSpeakerItemBinding) :
      RecyclerView.ViewHolder(binding.root)

  companion object {
    private val DIFF = object : DiffUtil.ItemCallback<ChatRoomModel.User>() {
      override fun areItemsTheSame(
          oldItem: ChatRoomModel.User,
          newItem: ChatRoomModel.User
      ): Boolean {
        // The same uid means the same user, so an updated user changes in place instead of being
        // removed and reinserted.
        return oldItem.uid == newItem.uid
      }

      override fun areContentsTheSame(
          oldItem: ChatRoomModel.User,
          newItem: ChatRoomModel.User
      ): Boolean {
        // Relies on User's equals, so any changed field rebinds the row.
        return oldItem == newItem
      }
    }
  }
}
