/*
 * Receives the bitmap Glide loaded for the crop screen. It marks the bitmap ready, stores it and
 * its width in cropData and on the activity, then shows the preview.
 */
package app.crop.listeners;

import android.graphics.Bitmap;

import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public class CropImageLoadListener implements app.glide.generated.ImageLoadListener<Bitmap> {
    public CropImageLoadListener(ImageCropActivity activity){this.cropActivity = activity;}
    public final ImageCropActivity cropActivity;

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean firstLoad) {
        // If cropData is not set, the bitmap is dropped and bitmapReady is left as it was.
        if (this.cropActivity.cropData != null) {
            ImageCropActivity imageCropActivity = this.cropActivity;
            imageCropActivity.bitmapReady = true;
            imageCropActivity.cropData.bitmap = ((Bitmap) bitmap);
            CropState cropState = this.cropActivity.cropData;
            int width = 0;
            // A null bitmap is recorded with width 0.
            if (bitmap != null) {
                width = ((Bitmap) bitmap).getWidth();
            }
            cropState.bitmapWidth = width;
            this.cropActivity.bitmap = ((Bitmap) bitmap);
            this.cropActivity.showPreviewImage();
        }
        // Returning false from both callbacks lets Glide go on with its default handling of the
        // target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object model, Target<Bitmap> target, boolean firstLoad) {
        return false;
    }
}
