/*
 * Shares four prebuilt Glide RequestOptions that all decode to ARGB_8888. The centre-inside set
 * caches both source and result. The other three cache only the decoded resource, and two of those
 * centre-crop and clip through a mask drawable.
 */
package app.glide.generated

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.kakao.mmoa.R
import jp.wasabeef.glide.transformations.MaskTransformation

object ProfileImageOptions {

    @JvmField
    val centerInsideOptions: RequestOptions = RequestOptions()
        .format(DecodeFormat.PREFER_ARGB_8888)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .centerInside()

    /**
     * The small variant shows its default image while loading; the large ones show theirs only on
     * failure.
     */
    @JvmField
    val smallProfileOptions: RequestOptions = RequestOptions()
        .format(DecodeFormat.PREFER_ARGB_8888)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(R.drawable.profile_default_image_small)
        .transform(CenterCrop(), MaskTransformation(R.drawable.sauce_mask))

    @JvmField
    val largeProfileOptions: RequestOptions = RequestOptions()
        .format(DecodeFormat.PREFER_ARGB_8888)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .error(R.drawable.profile_default_image_large)
        .transform(CenterCrop(), MaskTransformation(R.drawable.sauce_mask))

    /**
     * Unlike the profile variants, it applies no crop or mask.
     */
    @JvmField
    val largeImageOptions: RequestOptions = RequestOptions()
        .format(DecodeFormat.PREFER_ARGB_8888)
        .error(R.drawable.profile_default_image_large)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
}
