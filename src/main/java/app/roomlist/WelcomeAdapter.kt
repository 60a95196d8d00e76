/*
 * Renders welcome items as either profile images or a "more" button, choosing the layout from each
 * item's type. Submitted lists are diffed by profileSid, or by type for items without a profile.
 * Clicks and every image bind are reported to the WelcomeListener given at construction.
 */
package app.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.glide.generated.ProfileImageOptions
import app.ui.binding.ItemWelcomeImageItemBinding
import app.ui.binding.ItemWelcomeMoreItemBinding
import app.glide.generated.GlideApp
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.WelcomeItemModel

class WelcomeAdapter(private val listener: WelcomeListener) :
    ListAdapter<WelcomeItemModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<WelcomeItemModel>() {
        /**
         * Two items with profiles match when their profileSid is equal; if either lacks a profile,
         * the type decides, so a MORE item in the old and new lists counts as the same row.
         */
        override fun areItemsTheSame(oldItem: WelcomeItemModel, newItem: WelcomeItemModel): Boolean {
            val oldModel = oldItem.model
            val newModel = newItem.model
            // Items without a profile are matched by their type.
            return if (oldModel != null && newModel != null) {
                oldModel.profileSid == newModel.profileSid
            } else {
                oldItem.type == newItem.type
            }
        }

        /**
         * Uses equals on WelcomeItemModel, so whatever its equality covers decides whether a
         * matched row is rebound.
         */
        override fun areContentsTheSame(oldItem: WelcomeItemModel, newItem: WelcomeItemModel): Boolean {
            return oldItem == newItem
        }
    }) {


    interface WelcomeListener {
        fun onProfileClick(model: ProfileModel)
        fun onMoreClick()
        fun onProfileShown(position: Int, profileSid: String?)
    }

    // The type enum's ordinal is the view type; onCreateViewHolder turns MORE's ordinal into a
    // MoreHolder and any other ordinal into an ImageHolder.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    // The cast holds because onCreateViewHolder only returns WelcomeHolder subclasses.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WelcomeHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType) {
            WelcomeItemModel.Type.MORE.ordinal -> {

                MoreHolder(parent)
            }

            else -> {

                ImageHolder(parent)
            }
        }

    }

    // Inflates against the parent with attachToRoot false, so the parent's layout params apply
    // while RecyclerView attaches the view itself.
    abstract inner class WelcomeHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    ) {
        abstract fun bind(itemModel: WelcomeItemModel)

    }

    inner class ImageHolder(parent: ViewGroup) : WelcomeHolder(parent, R.layout.item_welcome_image_item) {
        private val binding = ItemWelcomeImageItemBinding.bind(itemView)
        override fun bind(itemModel: WelcomeItemModel) {
            itemModel.model?.let { profileModel ->
                with(binding.ivProfile) {
                    GlideApp.with(context).load(profileModel.image?.s)
                        .apply(ProfileImageOptions.smallProfileOptions)
                        .into(this)

                    setOnClickListener {

                        listener.onProfileClick(profileModel)
                    }
                }
                // Runs on every bind, including rebinds of recycled or changed rows, so the
                // listener may hear the same profileSid more than once.
                listener.onProfileShown(profileModel.cPosition, profileModel.profileSid)
            }

        }

    }

    inner class MoreHolder(parent: ViewGroup): WelcomeHolder(parent, R.layout.item_welcome_more_item) {
        private val binding = ItemWelcomeMoreItemBinding.bind(itemView)
        override fun bind(itemModel: WelcomeItemModel) {

            binding.btnMore.setOnClickListener {
                listener.onMoreClick()
            }
        }

    }
}
