/*
 * Lists the profiles chosen for invitation as thumbnails, each with a delete icon. ListAdapter
 * diffs each submitted list off the main thread, using profileSid as identity and equals for
 * content. Binding loads the small image and attaches a SelectedProfileClickListener. That
 * listener reads the adapter's listener through the holder's owner at click time, so it can be set
 * after binding, and a null listener makes the click do nothing.
 */
package app.invite

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.ui.binding.IconRowViews
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.InviteProfileModel

/**
 * 초대할 프로필로 선택된 항목 어댑터
 */
class InviteSelectedAdapter(private val context: Context) :
    ListAdapter<InviteProfileModel, InviteSelectedAdapter.SelectedViewHolder>(object : DiffUtil.ItemCallback<InviteProfileModel>() {
        override fun areItemsTheSame(
            oldItem: InviteProfileModel,
            newItem: InviteProfileModel
        ): Boolean {
            // When only other fields change, the row is updated in place rather than removed and
            // added again.
            return oldItem.profileSid == newItem.profileSid
        }

        override fun areContentsTheSame(
            oldItem: InviteProfileModel,
            newItem: InviteProfileModel
        ): Boolean {
            return oldItem == newItem
        }
    }) {

    var listener: OnProfileClickListener? = null

    override fun onBindViewHolder(holder: SelectedViewHolder, position: Int) {
        // 선택된 프로필의 썸네일과 삭제 아이콘 바인드
        val item = getItem(position)

        // When image is null, null is passed to the loader.
        ImageLoader.loadImage(context,
            item.image?.s,
            holder.binding.badge,
            ProfileImageOptions.smallProfileOptions)

        holder.binding.icon.setOnClickListener(SelectedProfileClickListener(holder, item))
    }

    /**
     * 선택된 프로필 ViewHolder 생성
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedViewHolder {
        // Inflated without a parent; the root must be a RelativeLayout or the cast fails.
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_invite_selected_item, null, false)
        val icon = view.findViewById<ImageView>(R.id.iv_profile_delete_icon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_profile_delete_icon)))
        val badge = view.findViewById<ImageView>(R.id.iv_profile_thumbnail)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_profile_thumbnail)))
        return SelectedViewHolder(
            IconRowViews(view as RelativeLayout, icon, badge)
        )
    }

    /**
     * viewType으로 layout의 id를 반환
     */
    override fun getItemViewType(position: Int): Int {
        // Every row uses one layout, so its ID serves as the only view type.
        return R.layout.adapter_invite_selected_item
    }

    inner class SelectedViewHolder(val binding: IconRowViews) :
        RecyclerView.ViewHolder(binding.root) {
        val owner: InviteSelectedAdapter
            get() = this@InviteSelectedAdapter
    }

    interface OnProfileClickListener {
        fun onProfileClick(model: InviteProfileModel)
    }
}
