/*
 * Turns the on-screen crop frame into a crop rectangle in image pixels when the confirm control is
 * clicked. Depending on the activity's state, it then crops in the background, returns the source
 * path, or stores the crop settings and closes with RESULT_OK. The frame from cropZoneView and the
 * drawn image bounds from pinchImageView are in view coordinates. Their offset and size are scaled
 * by the ratio of image size to drawn size, with the axes swapped for quarter turns, then passed
 * to rotateRect. All state is read from and written to the activity and its cropData.
 */
package app.crop.listeners;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import app.blur.BlurTables;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.platform.PlatformCompat;
import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity;

import java.io.IOException;
import java.util.Objects;

public class ConfirmCropClickListener implements View.OnClickListener{
    public ConfirmCropClickListener(ImageCropActivity activity){this.cropActivity = activity;}

    public final ImageCropActivity cropActivity;

    @Override
    public void onClick(View view) {
        Rect resolveCropRect;
        // Clicks are ignored until the load listener has set bitmapReady, because the bitmap
        // fields are read below.
        if (!this.cropActivity.bitmapReady) {
            return;
        }
        Rect cropZoneRect = this.cropActivity.cropZoneView.getCropZoneRect();
        RectF drawRect = this.cropActivity.pinchImageView.getDrawRect();
        if (drawRect == null || cropZoneRect == null) {
            resolveCropRect = null;
        } else {
            // Scale from view pixels to bitmap pixels: a bitmap 2000 wide drawn 500 wide gives 4,
            // so a frame starting 30 px right of the drawn left edge maps to x = 120.
            float width = ((float) this.cropActivity.bitmap.getWidth()) / drawRect.width();
            float height = ((float) this.cropActivity.bitmap.getHeight()) / drawRect.height();
            // At 90 or 270 degrees the bitmap is shown on its side, so the drawn width corresponds
            // to the bitmap's height and the drawn height to its width.
            if (this.cropActivity.cropData.rotation == 90 || this.cropActivity.cropData.rotation == 270) {
                width = ((float) this.cropActivity.bitmap.getHeight()) / drawRect.width();
                height = ((float) this.cropActivity.bitmap.getWidth()) / drawRect.height();
            }
            int left = (int) ((cropZoneRect.left - drawRect.left) * width);
            int top = (int) ((cropZoneRect.top - drawRect.top) * height);
            resolveCropRect = new Rect(left, top, ((int) (cropZoneRect.width() * width)) + left, ((int) (cropZoneRect.height() * height)) + top);
            // Rotates the rectangle by the negative of the display rotation, using the bitmap's
            // unrotated width and height.
            this.cropActivity.rotateRect((this.cropActivity.cropData.rotation * -1), 0, 0, resolveCropRect, this.cropActivity.bitmap.getWidth(), this.cropActivity.bitmap.getHeight());
        }
        // Without both the frame and the drawn bounds there is nothing to crop, so the click does
        // nothing.
        if (resolveCropRect == null) {
            return;
        }
        // In these cases the crop is applied to the image itself, so the rotation is cleared and
        // only the crop rectangle is kept.
        if (this.cropActivity.messageBackground || this.cropActivity.doCrop) {
            this.cropActivity.cropData.rotation = 0;
            this.cropActivity.cropData.cropRect = resolveCropRect;
            // Any mode but ORIGINAL crops the source off the main thread while a progress view is
            // shown; ORIGINAL hands back the source path unchanged.
            if (this.cropActivity.cropMode != ImageCropActivity.CropMode.ORIGINAL) {
                this.cropActivity.cropHelper.show(false);
                // Crop runs on a background scheduler; the result is delivered on the main thread.
                Uri sourceUri = this.cropActivity.cropData.sourceUri;
                Objects.requireNonNull(sourceUri, "item is null");
                this.cropActivity.disposable = Observable.just(sourceUri)
                        .subscribeOn(Schedulers.io())
                        .map(new MessageImageCropper(this.cropActivity))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CropResultHandler(this.cropActivity), throwable -> {
                            // On failure the error is printed and the progress view is dismissed,
                            // leaving the crop screen open.
                            throwable.printStackTrace();
                            this.cropActivity.cropHelper.dismiss();
                        });
                return;
            }
            this.cropActivity.returnCroppedImage(this.cropActivity.cropData.sourceUri.getPath());
            return;
        }
        // Otherwise no crop is performed here: the rectangle and mode are saved in cropData, and
        // the screen closes with RESULT_OK.
        this.cropActivity.cropData.cropRect = resolveCropRect;
        this.cropActivity.cropData.setCropMode(this.cropActivity.cropMode);
        if (this.cropActivity.cropMode == ImageCropActivity.CropMode.ORIGINAL) {
            // ORIGINAL keeps the whole image, so no crop rectangle is stored.
            this.cropActivity.cropData.cropRect = null;
        } else {
            Rect cropZoneRect2 = this.cropActivity.cropZoneView.getCropZoneRect();
            RectF drawRect2 = this.cropActivity.pinchImageView.getDrawRect();
            if (drawRect2 != null && cropZoneRect2 != null) {
                String path = this.cropActivity.cropData.sourceUri.getPath();
                BlurTables blurTables = BlurTables.INSTANCE;
                // Reads only the image dimensions, without decoding the pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                int rotationRequiredForBitmap = 0;
                try {
                    // Total rotation is the file's orientation plus the user's rotation, kept
                    // below 360: an orientation of 270 plus a rotation of 180 gives 90. If reading
                    // the orientation throws, it stays 0 and the user's rotation is not added.
                    rotationRequiredForBitmap = PlatformCompat.getInstance().getImageOrientation(path);
                    rotationRequiredForBitmap += this.cropActivity.cropData.rotation;
                    rotationRequiredForBitmap %= 360;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Same scaling as above, but against the file's own dimensions instead of the
                // loaded bitmap's.
                float width2 = ((float) outWidth) / drawRect2.width();
                float height2 = ((float) outHeight) / drawRect2.height();
                if (rotationRequiredForBitmap == 90 || rotationRequiredForBitmap == 270) {
                    width2 = ((float) outHeight) / drawRect2.width();
                    height2 = ((float) outWidth) / drawRect2.height();
                }
                int originalLeft = (int) ((cropZoneRect2.left - drawRect2.left) * width2);
                int originalTop = (int) ((cropZoneRect2.top - drawRect2.top) * height2);
                this.cropActivity.rotateRect((rotationRequiredForBitmap * -1), 0, 0, new Rect(originalLeft, originalTop, ((int) (cropZoneRect2.width() * width2)) + originalLeft, ((int) (cropZoneRect2.height() * height2)) + originalTop), outWidth, outHeight);
            }
        }
        this.cropActivity.setResult(Activity.RESULT_OK);
        this.cropActivity.finish();
    }
}
