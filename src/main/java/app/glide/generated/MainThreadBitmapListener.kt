/*
 * Posts each Glide callback onto ImageLoader's main-looper handler, so the wrapped listener runs
 * after the callback has already returned.
 */
package app.glide.generated

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Forwards Glide callbacks to the given listener on the main thread.
 */
class MainThreadBitmapListener(private val listener: ImageLoadListener<Bitmap>?) : RequestListener<Bitmap> {

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        ImageLoader.handler.post {
            listener?.onResourceReady(resource, model, target, dataSource, isFirstResource)
        }
        // Returns false at once because the listener's answer is never seen here; Glide then
        // updates its target itself.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        ImageLoader.handler.post {
            listener?.onLoadFailed(e, model, target, isFirstResource)
        }
        return false
    }
}
