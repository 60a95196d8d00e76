package app.chatroom.raisehand

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.AdapterRaiseHandListItemBinding
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.ui.base.recycler.CommonRecyclerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel

/**
 * Rows are matched by profileNid, so a row whose selection changes is updated in place rather than
 * removed and re-added.
 */
class RaiseHandListAdapter(val context: Context) : CommonRecyclerAdapter<RoomModel.ChatRoomUsers, RaiseHandListAdapter.ViewHolder>(object : DiffUtil.ItemCallback<RoomModel.ChatRoomUsers>() {
    override fun areItemsTheSame(oldItem: RoomModel.ChatRoomUsers, newItem: RoomModel.ChatRoomUsers): Boolean {
        return oldItem.profileNid == newItem.profileNid
    }

    override fun areContentsTheSame(oldItem: RoomModel.ChatRoomUsers, newItem: RoomModel.ChatRoomUsers): Boolean {
        // Any change in data-class equality, including selection, rebinds the row.
        return oldItem == newItem
    }
}) {
    var listener: ItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = AdapterRaiseHandListItemBinding.inflate(inflater, null, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = getItem(position)
        ImageLoader.loadImage(context, user.image?.m, holder.binding.ivProfileThumbnail, ProfileImageOptions.smallProfileOptions)
        val subtitleText = user.displayName
        holder.binding.tvProfileDisplayName.text = subtitleText
        // Views are recycled, so selection and label are set on every bind, in both branches,
        // never left from a previous row.
        holder.binding.ivProfileRaiseHandAccept.isSelected = user.isSelected

        if (holder.binding.ivProfileRaiseHandAccept.isSelected) {
            holder.binding.ivProfileRaiseHandAccept.text = context.getString(R.string.raise_hand_complete)
        } else {
            holder.binding.ivProfileRaiseHandAccept.text = context.getString(R.string.raise_hand_accept)
        }

        // Listeners are set again on each bind so they capture this position's user, not one from
        // an earlier bind.
        holder.binding.ivProfileRaiseHandAccept.setOnClickListener {
            listener?.onAccept(user)
        }

        holder.binding.ivProfileThumbnail.setOnClickListener {
            listener?.onInvite(user)
        }
    }

    inner class ViewHolder(val binding: AdapterRaiseHandListItemBinding) : RecyclerView.ViewHolder(binding.root)
    interface ItemListener {
        fun onAccept(user: RoomModel.ChatRoomUsers)
        fun onInvite(user: RoomModel.ChatRoomUsers)
    }
}
