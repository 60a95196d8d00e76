/*
 * Wraps an optional ImageLoadListener as a Glide RequestListener and forwards both callbacks
 * unchanged; before forwarding a failure it logs the exception and the URL.
 */
package app.glide.generated

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapLogListener(
    private val listener: ImageLoadListener<Bitmap>?,
    private val url: String?
) : RequestListener<Bitmap> {

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // With no listener it returns false, so Glide still sets the bitmap on its target.
        return listener?.onResourceReady(resource, model, target, dataSource, isFirstResource) ?: false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        Log.w("jdoe", "getBitmapListener e $e")
        // A null or empty URL is logged as the word "empty".
        Log.w("jdoe", "getBitmapListener url " + if (url.isNullOrEmpty()) "empty" else url)
        return listener?.onLoadFailed(e, model, target, isFirstResource) ?: false
    }
}
