package app.crop.listeners;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity;

/**
 * What the crop screen works on: the source image, the bitmap shown for it and the crop chosen so
 * far. It reaches the screen through Transporter.
 */
public class CropState {
    public Uri sourceUri;
    public ImageCropActivity.CropMode cropMode = ImageCropActivity.CropMode.FREE;
    public Rect cropRect;
    public Bitmap bitmap;
    /**
     * Width of the shown bitmap; the crop rect is in its pixels.
     */
    public int bitmapWidth;
    /**
     * Rotation in degrees of the shown image.
     */
    public int rotation;
    public int sampleSize;

    public void setCropMode(ImageCropActivity.CropMode cropMode) {
        this.cropMode = cropMode;
    }
}
