/*
 * Shows recommended friends as a ListAdapter whose rows are diffed by profileSid. Each bind fills
 * the image, name, bio and follow button, then attaches new click listeners that hold the holder
 * and the bound item. The holder exposes the adapter's view model and FriendActionListener so
 * those listeners can reach them. Every bind also logs an impression, so a row that is bound again
 * after scrolling is logged again.
 */
package app.profile.friends

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.crypto.ViewUtils.dpToPx
import app.profile.ProfileViewModel2
import app.tracking.TorosTracker
import app.ui.binding.ProfileRecommendedFriendsItemBinding
import app.util.IntentUtils
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel

class FenraRioAdapter(
    private val context: Context,
    private val viewModel: ProfileViewModel2,
    private val listener: FriendActionListener,
    private val lifecycleOwner: LifecycleOwner
) :
    ListAdapter<ProfileModel, FenraRioAdapter.FriendViewHolder>(object :
        DiffUtil.ItemCallback<ProfileModel>() {
        /**
         * Identity is profileSid, so a profile whose other fields change is updated in place
         * rather than replaced; content checks use ProfileModel.equals.
         */
        override fun areItemsTheSame(oldItem: ProfileModel, newItem: ProfileModel): Boolean {
            return oldItem.profileSid == newItem.profileSid
        }

        override fun areContentsTheSame(oldItem: ProfileModel, newItem: ProfileModel): Boolean {
            return oldItem == newItem
        }
    }) {

    // The view is inflated with no parent, so the layout root's layout_ attributes are dropped and
    // the LayoutManager's default params apply.
    inner class FriendViewHolder : RecyclerView.ViewHolder(
        View.inflate(context, R.layout.profile_recommended_friends_item, null)
    ) {
        val binding = ProfileRecommendedFriendsItemBinding.bind(itemView)
        val viewModel: ProfileViewModel2 get() = this@FenraRioAdapter.viewModel
        val listener: FriendActionListener get() = this@FenraRioAdapter.listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        return FriendViewHolder()
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        val item = this.getItem(position)
        ImageLoader.loadImage(
            context,
            item.image?.s,
            holder.binding.ivImage,
            ProfileImageOptions.smallProfileOptions
        )
        holder.binding.tvDisplayName.text = item.displayName
        val bio = item.bio
        // A null or empty bio shows empty_msg_no_bio, so a recycled row never keeps the previous
        // bio.
        holder.binding.tvBio.text =
            if (bio.isNullOrEmpty()) holder.binding.tvBio.context
                .getString(R.string.empty_msg_no_bio)
            else item.bio

        holder.binding.btnFollow.apply {
            IntentUtils.setFollowingStyle(this, item.following)
            setOnClickListener(FollowClickListener(holder, item))
        }

        // Listeners are replaced on every bind, so a recycled holder never acts on its old item.
        holder.binding.ibClose.setOnClickListener(CloseClickListener(holder, item))
        holder.itemView.setOnClickListener(ItemClickListener(holder, item))
        val cPosition = item.cPosition
        val profileSid = item.profileSid
        val profileRepository = viewModel.repository
        val pageName = viewModel.state
        // The impression carries the page from viewModel.state, the repository's impressionId and
        // cPosition as text.
        TorosTracker.logViewImp(
            TorosTracker.TrackingType.FOLLOW_FEEDBACK,
            pageName,
            profileSid,
            profileRepository.impressionId,
            cPosition.toString()
        )
    }

    interface FriendActionListener {
        fun onFollowClick(item: ProfileModel, onResult: (Boolean) -> Unit)
        fun onProfileClick(item: ProfileModel)
    }

    class FriendSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = dpToPx(16)
            // Example with 5 items: position 4 gives 5 >= 5 and a 16dp right edge, while position
            // 3 gets 0. With no adapter the count is 0, so every row gets the right edge.
            val itemPosition = parent.getChildAdapterPosition(view)
            // 마지막 아이템에만 right 16dp 적용
            if (itemPosition + 1 >= (parent.adapter?.itemCount ?: 0)) {
                outRect.right = dpToPx(16)
            } else {
                outRect.right = 0
            }
        }
    }
}
