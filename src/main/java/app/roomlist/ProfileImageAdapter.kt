/*
 * Shows a list of profile image sources, one per row, each loaded as a bitmap through Glide with
 * the small-profile options into the row's image view. Callers fill userImages directly, and the
 * adapter keeps no other state.
 */
package app.roomlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.mmoa.R
import app.ui.binding.RoomListUserProfileImageBinding
import app.glide.generated.GlideApp
import app.glide.generated.ProfileImageOptions

class ProfileImageAdapter : RecyclerView.Adapter<ProfileImageAdapter.ProfileImageHolder>() {
    /**
     * Null entries are allowed and go straight to load. The adapter does not observe this list, so
     * callers must call a notify method after changing it.
     */
    val userImages: MutableList<String?> = mutableListOf()


    override fun getItemCount(): Int = userImages.size

    override fun onBindViewHolder(holder: ProfileImageHolder, position: Int) {
        GlideApp.with(holder.context)
            .asBitmap()
            .load(userImages[position])
            .apply(ProfileImageOptions.smallProfileOptions)
            .into(holder.binding.ivProfileImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileImageHolder =
        ProfileImageHolder(
            parent.context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.room_list_user_profile_image, parent, false)
        )

    /**
     * Keeps the parent's context from creation time, so each bind can start a Glide request
     * without going through the item view.
     */
    class ProfileImageHolder(val context: Context, itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {
        val binding: RoomListUserProfileImageBinding = RoomListUserProfileImageBinding.bind(itemLayoutView)
    }
}
