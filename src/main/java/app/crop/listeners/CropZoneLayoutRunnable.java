/*
 * Lays out the image bound and the crop frame for a crop mode, optionally restoring a saved
 * rectangle. It waits until the image has a size, then insets the view's visible area by 33 dp per
 * side. It fits the image's aspect inside that area and sets the result as the image bound. NONE
 * and ORIGINAL get a fixed frame; other modes get a movable frame at their ratio.
 */
package app.crop.listeners;

import android.graphics.Rect;

import app.crypto.ViewUtils;
import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity;

public class CropZoneLayoutRunnable implements Runnable {

    public CropZoneLayoutRunnable(ImageCropActivity activity, Rect cropZoneRect, ImageCropActivity.CropMode cropType) {
        this.activity = activity;
        this.cropZoneRect = cropZoneRect;
        this.cropType = cropType;
    }

    public final ImageCropActivity activity;
    public final Rect cropZoneRect;
    public final ImageCropActivity.CropMode cropType;

    @Override
    public void run() {
        Rect boundingRect = new Rect();
        int currentImageWidth = this.activity.pinchImageView.getCurrentImageWidth();
        int currentImageHeight = this.activity.pinchImageView.getCurrentImageHeight();
        // Returns without changing anything while the image has no positive width and height.
        if (currentImageWidth <= 0 || currentImageHeight <= 0) {
            return;
        }
        this.activity.pinchImageView.getLocalVisibleRect(boundingRect);
        boundingRect.left += ViewUtils.dpToPx(33.0f);
        boundingRect.top += ViewUtils.dpToPx(33.0f);
        boundingRect.right -= ViewUtils.dpToPx(33.0f);
        boundingRect.bottom -= ViewUtils.dpToPx(33.0f);
        Rect cropToAspect = ViewUtils.cropToAspect(boundingRect, (float) currentImageWidth, (float) currentImageHeight);
        this.activity.pinchImageView.setBound(true);
        this.activity.pinchImageView.setBoundingRect(cropToAspect);
        if (this.cropZoneRect != null) {
            ImageCropActivity.mapCropRect(this.activity, cropToAspect, this.activity.cropData.rotation);
        }
        // NONE and ORIGINAL lock the frame, either over the whole fitted image or over the saved
        // rectangle mapped with the current rotation. The image's ratio is not kept.
        if (this.cropType == ImageCropActivity.CropMode.NONE || this.cropType == ImageCropActivity.CropMode.ORIGINAL) {
            this.activity.cropZoneView.setMovable(false);
            if (this.cropZoneRect == null) {
                this.activity.cropZoneView.setCropZoneRect(cropToAspect);
            } else {
                this.activity.cropZoneView.setCropZoneRect(ImageCropActivity.mapCropRect(this.activity, cropToAspect, this.activity.cropData.rotation));
            }
            this.activity.pinchImageView.setKeepRatio(false);
            return;
        }
        this.activity.cropZoneView.setMovable(true);
        this.activity.cropZoneView.setCropType(this.cropType);
        float[] ratio = this.cropType.getRatio();
        // Free cropping follows the image's own aspect; other modes use their fixed ratio.
        float ratioWidth = this.cropType != ImageCropActivity.CropMode.FREE ? ratio[0] : (float) currentImageWidth;
        float ratioHeight = this.cropType != ImageCropActivity.CropMode.FREE ? ratio[1] : (float) currentImageHeight;
        // With no saved rectangle, the frame is fitted to the mode's ratio inside the image bound;
        // otherwise the saved rectangle is mapped with the current rotation.
        if (this.cropZoneRect == null) {
            cropToAspect = ViewUtils.cropToAspect(cropToAspect, ratioWidth, ratioHeight);
        } else {
            cropToAspect = ImageCropActivity.mapCropRect(this.activity, cropToAspect, this.activity.cropData.rotation);
        }
        this.activity.cropZoneView.setCropZoneRect(cropToAspect);
        // Only FREE turns keep-ratio off here; every other mode that reaches this point turns it
        // on.
        if (this.cropType == ImageCropActivity.CropMode.FREE) {
            this.activity.pinchImageView.setKeepRatio(false);
        } else {
            this.activity.pinchImageView.setKeepRatio(true);
        }
    }
}
