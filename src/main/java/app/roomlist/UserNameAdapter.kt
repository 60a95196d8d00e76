/*
 * Lists chat-room users by display name, marking moderators and speakers with a dot drawable at
 * the end of the text. Callers fill items directly. The row layout defaults to a fixed resource
 * but can be replaced through the constructor.
 */
package app.roomlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.RoomModel
import app.ui.binding.RoomListUserNameBinding

class UserNameAdapter(private val layoutResourceId: Int = R.layout.room_list_user_name) :
    RecyclerView.Adapter<UserNameAdapter.UserNameHolder>() {
    /**
     * Changed by callers, and the adapter never notifies itself, so changes need a notify call.
     */
    val items: MutableList<RoomModel.ChatRoomUsers> = mutableListOf()


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: UserNameHolder, position: Int) {
        items[position].apply {
            holder.binding.tvUser.text = displayName

            // Moderators and speakers get an end-side speaker dot. Every other role clears the
            // drawables, so a recycled holder does not keep a stale dot.
            when (role) {
                ChatRoomModel.UserType.MODERATOR, ChatRoomModel.UserType.SPEAKER -> {
                    holder.binding.tvUser.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.oval_item_room_list_speacker_dot,
                        0
                    )
                }
                else -> {
                    holder.binding.tvUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserNameHolder =
        parent.context.run {
            // Inflates with a null root, so the row's XML layout params are not resolved against
            // the parent. RecyclerView supplies default params instead.
            UserNameHolder(View.inflate(this, layoutResourceId, null))
        }

    class UserNameHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val binding: RoomListUserNameBinding = RoomListUserNameBinding.bind(itemLayoutView)
    }
}
