/*
 * Paged grid of image URLs. Each row is an ImageView built in code, full width and 160dp tall,
 * loaded by ImageLoader with the large image options. A tap reports the row's URL to the listener.
 */
package app.profile.image.recent

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.crypto.ViewUtils
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions

/**
 * Grid of recent profile photos; a tap picks one.
 */
class RecentImageAdapter(private val context: Context, private val listener: OnImageSelectedListener) :
    PagingDataAdapter<String, RecentImageAdapter.ImageHolder>(UrlDiff) {

    interface OnImageSelectedListener {
        fun onImageSelected(url: String)
    }

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(ImageView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(160))
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Paging gives null for an item not loaded yet; such a row is not bound.
        val url = getItem(position) ?: return
        ImageLoader.loadImage(context, url, holder.imageView, ProfileImageOptions.largeImageOptions)
        // The click listener is set again on each bind, so a recycled view reports its current
        // URL.
        holder.imageView.setOnClickListener { listener.onImageSelected(url) }
    }

    private object UrlDiff : DiffUtil.ItemCallback<String>() {
        /**
         * The URL is both identity and content, so a changed URL counts as one item removed and
         * another inserted.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
