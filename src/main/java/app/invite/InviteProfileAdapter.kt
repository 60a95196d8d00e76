/*
 * Binds invitable friend profiles into cells showing photo, name, online icon and selection marks,
 * and hands taps to ProfileClickListener. Rows are matched by profileSid and compared with == for
 * contents, so a changed isSelected flag on a new list rebinds the cell. The owner sets
 * selectionListener, and ViewHolder.outer lets the click listener reach it after toggling a
 * profile.
 */
package app.invite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.binding.ChatRoomProfileItemBinding
import com.kakao.mmoa.data.model.InviteProfileModel

class InviteProfileAdapter(val context: Context) :
    CommonRecyclerAdapter<InviteProfileModel, InviteProfileAdapter.ViewHolder>(object : DiffUtil.ItemCallback<InviteProfileModel>() {
        override fun areContentsTheSame(oldItem: InviteProfileModel, newItem: InviteProfileModel): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity is the profileSid, so a refreshed list keeps the same row for the same friend.
         */
        override fun areItemsTheSame(oldItem: InviteProfileModel, newItem: InviteProfileModel): Boolean {
            return oldItem.profileSid == newItem.profileSid
        }
    }) {

    // Set by InviteFragment; while null, selection changes are not reported anywhere.
    var selectionListener: SelectionListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            // A null item leaves the holder without any new binding.
            currentList[position]?.let { model ->
                ImageLoader.loadImage(
                    context,
                    model.image?.s,
                    binding.profileThumbnail,
                    ProfileImageOptions.smallProfileOptions
                )
                binding.profileName.text = model.displayName
                // State ordinals 0 and 1 show the online icon; any other state, or a null state,
                // hides it.
                when (model.state?.ordinal) {
                    0, 1 -> binding.onlineIcon.visibility = View.VISIBLE
                    else -> binding.onlineIcon.visibility = View.GONE
                }
                // Selection marks are redrawn from the model on every bind, so a recycled cell
                // never keeps another profile's check.
                binding.checkedIcon.visibility = if (model.isSelected) View.VISIBLE else View.GONE
                // Show the checked border of the profile thumbnail by changing visibility.
                binding.profileBorder.visibility = if (model.isSelected) View.VISIBLE else View.GONE
                // A new listener is made per bind, capturing this holder and model, so a tap acts
                // on the item bound last.
                binding.rootLayout.setOnClickListener(ProfileClickListener(this, model))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ChatRoomProfileItemBinding.inflate(LayoutInflater.from(context)))
    }

    inner class ViewHolder(val binding: ChatRoomProfileItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        // Lets click listeners outside the adapter reach its selection listener.
        val outer: InviteProfileAdapter
            get() = this@InviteProfileAdapter
    }

    // Called after a profile's isSelected flag has been toggled, with that model.
    interface SelectionListener {
        fun onSelectionChanged(model: InviteProfileModel)
    }
}
