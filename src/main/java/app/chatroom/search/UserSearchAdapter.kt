package app.chatroom.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.binding.ChatRoomProfileItemBinding
import com.kakao.mmoa.data.model.ChatRoomModel

class UserSearchAdapter(val context: Context) : CommonRecyclerAdapter<ChatRoomModel.User, UserSearchAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<ChatRoomModel.User>() {
        override fun areItemsTheSame(oldItem: ChatRoomModel.User, newItem: ChatRoomModel.User): Boolean {
            // Two rows are the same item when their uid matches. Content changes are judged by
            // equals on the whole User.
            return oldItem.uid == newItem.uid
        }

        override fun areContentsTheSame(oldItem: ChatRoomModel.User, newItem: ChatRoomModel.User): Boolean {
            return oldItem == newItem
        }
    }
) {
    interface OnUserClickListener {
        fun onUserClick(user: ChatRoomModel.User)
    }

    var listener: OnUserClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // No parent is passed to inflate, so the row root's layout params from XML are not
        // applied.
        return ViewHolder(ChatRoomProfileItemBinding.inflate(LayoutInflater.from(context)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = differ.currentList[position]
        if (user != null) {
            with(holder.binding) {
                // A null image still goes to loadImage, with smallProfileOptions applied.
                ImageLoader.loadImage(context, user.image?.m, profileThumbnail, ProfileImageOptions.smallProfileOptions)
                profileName.text = user.displayName
                // The click reports the user bound at this position. Rebinding replaces the
                // listener.
                root.setOnClickListener { listener?.onUserClick(user) }
            }
        }
    }

    inner class ViewHolder(val binding: ChatRoomProfileItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

}
