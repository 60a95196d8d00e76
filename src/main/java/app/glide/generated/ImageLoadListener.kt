/*
 * Mirrors Glide's RequestListener callbacks for resource type R; each Boolean result is handed
 * back to Glide unchanged.
 */
package app.glide.generated

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

interface ImageLoadListener<R> {
    fun onResourceReady(resource: R?, model: Any?, target: Target<R>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean

    fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>?, isFirstResource: Boolean): Boolean
}
