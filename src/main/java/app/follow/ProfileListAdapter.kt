/*
 * Binds paged ProfileModel items into rows that show an image, names, a bio and a follow button,
 * and forwards row events to a ProfileListListener. DiffUtil matches items by profileSid and
 * compares their contents by equality. The payload from getChangePayload then decides, in the
 * three-argument onBindViewHolder, between a full rebind and a refresh of the follow button only.
 * The click, follow and context-menu handlers are attached again on every full bind.
 */
package app.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.ui.binding.ProfileHeaderBinding
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import app.util.IntentUtils

class ProfileListAdapter(private val listener: ProfileListListener) : PagingDataAdapter<ProfileModel, ProfileListAdapter.ProfileViewHolder>(object :
        DiffUtil.ItemCallback<ProfileModel>() {
    override fun areItemsTheSame(oldItem: ProfileModel, newItem: ProfileModel): Boolean {
        return oldItem.profileSid == newItem.profileSid
    }

    override fun areContentsTheSame(oldItem: ProfileModel, newItem: ProfileModel): Boolean {
        return oldItem == newItem
    }

    /**
     * Clears cRelationUpdated on the new item, so a raised flag yields Unit for one diff only. The
     * "PAYLOAD_NONE" string is not "PAYLOAD_RELATION", so it also leads to a full bind.
     */
    override fun getChangePayload(oldItem: ProfileModel, newItem: ProfileModel): Any? {
        // A relation change yields Unit, which leads to a full rebind of the item
        return if (newItem.cRelationUpdated) {
            newItem.cRelationUpdated = false
            Unit
        } else {
            "PAYLOAD_NONE"
        }
    }
}
) {

    // A null item, which is a placeholder not yet loaded, leaves the row as it was.
    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        getItem(position)?.let { profileModel ->
            holder.bind(profileModel, position)
        }
    }

    // Each payload is handled in turn. Only "PAYLOAD_RELATION" limits the work to the follow
    // button, and any other payload, Unit included, runs bind, so several payloads can bind a row
    // more than once.
    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            getItem(position)?.let { profileModel ->
                for (payload in payloads) {
                    when (payload) {
                        "PAYLOAD_RELATION" -> holder.bindFollowButton(profileModel)
                        else -> holder.bind(profileModel, position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.follow_profile_viewholder, parent, false)
        return ProfileViewHolder(view)
    }

    inner class ProfileViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private val userNamePrefix: String = view.context.getString(R.string.user_name_prefix)

        val binding by lazy { ProfileHeaderBinding.bind(view) }

        fun bind(model: ProfileModel, position: Int) {
            val small = model.image?.s
			ImageLoader.loadImage(view.context, small, binding.profileImage, ProfileImageOptions.smallProfileOptions)
            binding.displayNameText.text = model.displayName
            binding.userNameText.text = userNamePrefix + model.userName
            binding.bioText.text = model.bio

            bindFollowButton(model)

            view.setOnClickListener {
                listener.onProfileClick(model)
            }

            // Reports model.cPosition rather than the adapter position, and does so on each full
            // bind of the row.
            listener.onItemBound(model.cPosition, model.profileSid)

            binding.root.setOnCreateContextMenuListener(
                listener.getContextMenuListener(itemView.context, model, position)
            )
        }

        fun bindFollowButton(model: ProfileModel) {
            val followButton = binding.followButton
            // Own profiles get no button. The else branch resets VISIBLE because a recycled holder
            // may have hidden the button for an earlier item.
            if (model.me) {
                followButton.visibility = View.GONE
            } else {
                followButton.visibility = View.VISIBLE
                IntentUtils.setFollowingStyle(followButton, model.following)
                // Followed profiles get a 2 dp stroke converted through dpToPx, and others get
                // none.
                followButton.strokeWidth =
                    if (model.following) IntentUtils.dpToPx(2) else 0
                followButton.setOnClickListener(FollowButtonClickListener(followButton, model))
            }
        }

        inner class FollowButtonClickListener(private val button: MaterialButton, private val model: ProfileModel) : View.OnClickListener {

            /**
             * Only restyles the button from the Boolean passed back. The stroke width set in
             * bindFollowButton stays as it is until the next bind.
             */
            override fun onClick(view: View) {
                listener.updateFollowing(model) {
                    IntentUtils.setFollowingStyle(button, it)
                }
            }

        }
    }

    // Callbacks the adapter makes for context menus, follow toggles, each bind and row clicks.
    interface ProfileListListener {

        fun getContextMenuListener(context: Context, model: ProfileModel, position: Int): View.OnCreateContextMenuListener?

        fun updateFollowing(model: ProfileModel, callback: (Boolean) -> Unit)

        fun onItemBound(position: Int, profileSid: String?)

        fun onProfileClick(model: ProfileModel)

    }
}
