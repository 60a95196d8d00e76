/*
 * Renders friend rows in a RecyclerView, matching old and new list items by profileNid when
 * diffing. The diff callback decides when a row counts as changed. When the new item has isLine
 * set, it attaches a payload so the partial bind can toggle only the divider line. The full bind
 * fills the thumbnail, name, status icon, description and right button from the friend's state
 * ordinal and current room. It also routes button and row clicks to the optional listener.
 */
package app.friends

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.FriendModel
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.binding.AdapterFriendsItemBinding
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.lantaren.LantaRenHolder

/**
 * 전체 친구 List RecyclerVIew Align Adapter
 */
class FriendsAdapter(private val context: Context) :
    CommonRecyclerAdapter<FriendModel, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<FriendModel>() {
            /**
             * Rows are matched by profileNid only, so a friend whose other fields change keeps the
             * same row.
             */
            override fun areItemsTheSame(oldItem: FriendModel, newItem: FriendModel): Boolean =
                oldItem.profileNid == newItem.profileNid
            /**
             * Returns false, forcing the row to redraw, in the two cases below; otherwise contents
             * match only when the items are equal and the new one is not flagged isLine.
             */
            override fun areContentsTheSame(oldItem: FriendModel, newItem: FriendModel): Boolean {
                val old = oldItem
                val new = newItem
                // 같은 방에 있는 동일 항목은 내용이 바뀐 것으로 처리함.
                if (old == new && old.roomCurrently?.roomSid != null && old.roomCurrently.roomSid == new.roomCurrently?.roomSid) {
                    return false
                }
                // A new item with isLine true always counts as changed, which lets
                // getChangePayload below attach the line payload to it.
                return !new.isLine && old.isLine == new.isLine && old == new
            }
            // newItem이 라인 표시 대상이면 PAYLOAD_LINE payload를 반환함.
            override fun getChangePayload(
                oldItem: FriendModel,
                newItem: FriendModel
            ): Any? {
                // The string must match the one checked in the three-argument onBindViewHolder; a
                // null payload reaches the bind as an empty payload list, which means a full bind.
                return if (newItem.isLine) {
                    "PAYLOAD_LINE"
                } else {
                    null
                }
            }
        }) {
    // Optional receiver of clicks; while it is null, taps on the row and on its right button do
    // nothing.
    var listener: FriendActionListener? = null
    interface FriendActionListener {
        fun onFriendActionClicked(item: FriendModel)
        fun onFriendSelected(item: FriendModel)
    }

    // Every row uses the same layout, so the layout id serves as the single view type.
    override fun getItemViewType(position: Int): Int {
        return R.layout.adapter_friends_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = AdapterFriendsItemBinding.inflate(inflater, null, false)
        return FriendViewHolder(binding)

    }


    // Full bind: each state branch sets the icon visibility, button text and description, so a
    // recycled holder keeps no values from an earlier friend.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val friendsViewHolder = holder as FriendViewHolder
        val friendInfo = currentList[position]
        ImageLoader.loadImage(context, friendInfo.image?.s,  friendsViewHolder.binding.ivProfileThumbnail, ProfileImageOptions.smallProfileOptions)
        friendsViewHolder.binding.tvProfileName.text = friendInfo.displayName
        // Reset here because only the same-room case below disables the button; without this, a
        // recycled holder could stay disabled.
        friendsViewHolder.binding.tvRightBtn.isEnabled = true
        // state 순서 0: 온라인, 1: 방 참여 중, 그 외: 오프라인
        when (friendInfo.state?.ordinal) {
            0 -> {
                friendsViewHolder.binding.ivStatusIcon.visibility = View.VISIBLE
                friendsViewHolder.binding.tvRightBtn.text = context.getString(R.string.one_on_one_conversation)
                friendsViewHolder.binding.tvProfileDesc.text = context.getString(R.string.online)
            }

            1 -> {
                friendsViewHolder.binding.ivStatusIcon.visibility = View.VISIBLE
                friendsViewHolder.binding.tvRightBtn.text = context.getString(R.string.follow_room)

                // The friend is in the room LantaRenHolder.service reports as current, so the
                // button is disabled and a fixed message is shown. If the service is null, a
                // non-empty roomSid cannot match and the else branch runs.
                if (friendInfo.roomCurrently != null && !friendInfo.roomCurrently.roomSid.isNullOrEmpty() && friendInfo.roomCurrently.roomSid == LantaRenHolder.service?.currentRoomSid) {
                    friendsViewHolder.binding.tvProfileDesc.text =
                        context.getString(R.string.in_room_equals_message)
                    friendsViewHolder.binding.tvRightBtn.isEnabled = false
                } else {
                    val roomTitle = friendInfo.roomCurrently?.roomTitle
                    // Covers both a missing roomCurrently and a null or empty title by showing the
                    // generic in-room message.
                    if (roomTitle.isNullOrEmpty()) {
                        friendsViewHolder.binding.tvProfileDesc.text = context.getString(R.string.in_room_message)
                    } else {
                        friendsViewHolder.binding.tvProfileDesc.text = roomTitle
                    }
                }
            }

            else -> {
                friendsViewHolder.binding.ivStatusIcon.visibility = View.GONE
                friendsViewHolder.binding.tvRightBtn.text = context.getString(R.string.one_on_one_conversation)
                friendsViewHolder.binding.tvProfileDesc.text = context.getString(R.string.offline)
            }

        }
        // The lambda captures friendInfo from this bind, so a tap reports the item bound at that
        // moment; the next bind replaces it.
        friendsViewHolder.binding.tvRightBtn.setOnClickListener { v ->
            if (listener != null) listener!!.onFriendActionClicked(
                friendInfo
            )
        }
        friendsViewHolder.binding.root.setOnClickListener { v ->
            if (listener != null) listener!!.onFriendSelected(
                friendInfo
            )
        }
        // Set during the full bind too, so the line matches isLine even when no payload arrives.
        friendsViewHolder.updateLineVisibility(friendInfo)
    }

    // With no payloads it does a full bind. Each PAYLOAD_LINE payload only updates the divider,
    // and any other payload triggers a full bind.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // update only Changed Item view  if necessary before full bind
        val friendsViewHolder = holder as FriendViewHolder
        if (payloads.isEmpty()) {
            onBindViewHolder(friendsViewHolder, position)
        } else {
            for (payload in payloads) {
                if (payload == "PAYLOAD_LINE") {
                    val friendInfo = currentList[position]
                    if (friendInfo != null) friendsViewHolder.updateLineVisibility(friendInfo)
                } else {
                    onBindViewHolder(friendsViewHolder, position)
                }
            }
        }
        // Runs on every call whatever the payloads were, so each view ends up fully bound from
        // currentList[position].
        onBindViewHolder(friendsViewHolder, position)
    }


    inner class FriendViewHolder(val binding: AdapterFriendsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Lets code that holds only the holder reach the enclosing adapter instance.
         */
        val adapter: FriendsAdapter
            get() = this@FriendsAdapter

        fun updateLineVisibility(friendInfo: FriendModel) {
            // GONE rather than INVISIBLE, so a hidden line takes no space in the row.
            binding.line.visibility = if (friendInfo.isLine) View.VISIBLE else View.GONE
        }

    }

}
