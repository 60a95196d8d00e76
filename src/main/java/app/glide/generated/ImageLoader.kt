/*
 * Loads a URL as a bitmap into an ImageView through GlideApp. The request uses a 300 ms
 * cross-fade, the caller's options, an optional size override and a BitmapLogListener around the
 * caller's listener. The shared main-looper handler is also used by MainThreadBitmapListener.
 */
package app.glide.generated

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

object ImageLoader {

    val handler = Handler(Looper.getMainLooper())

    /**
     * JvmOverloads gives Java callers overloads that omit the trailing defaults.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        context: Context,
        url: String?,
        imageView: ImageView,
        requestOptions: RequestOptions,
        listener: ImageLoadListener<Bitmap>? = null,
        width: Int = 0,
        height: Int = 0
    ) {
        // Glide rejects a destroyed Activity, so the load returns early instead.
        if (context is Activity && context.isDestroyed) return
        // The override applies only when both sides are positive; for example 0 x 100 leaves Glide
        // sizing to the view.
        GlideApp.with(context)?.let { requests ->
            requests.asBitmap()
                .transition(BitmapTransitionOptions().crossFade(DrawableCrossFadeFactory.Builder(300).build()))
                .apply(requestOptions)
                .apply(if (width > 0 && height > 0) RequestOptions().override(width, height) else RequestOptions())
                .listener(BitmapLogListener(listener, url))
                .load(url)
                .into(imageView)
                .clearOnDetach()
        }
    }
}
