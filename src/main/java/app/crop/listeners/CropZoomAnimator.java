/*
 * Drives a crop-zone animation from a Rect-valued ValueAnimator. Each frame moves the crop zone
 * view to the animated rect. It also applies to the image the scale-and-move that carries the
 * previous rect onto the new one, so the zone keeps framing the same image content. The first
 * frame starts from the view's oldCropZoneRect and later frames from the frame before, so the
 * per-frame changes add up to the whole move. The Animator listener methods do nothing.
 */
package app.crop.listeners;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.kakao.mmoa.ui.profile.image.crop.CropPinchZoomImageView;

/**
 * Moves the crop zone along the animated rect and zooms the image with it, so the zone keeps
 * showing the same part of the image.
 */
public class CropZoomAnimator implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    public final CropPinchZoomImageView view;
    public final boolean checkWidth;
    public final float maxRatio;
    public final CropPinchZoomImageView.CropAnimationCallback callback;
    /**
     * Rect of the last frame; null until the first update, so the view's old crop rect is used
     * instead.
     */
    private Rect previous;

    public CropZoomAnimator(CropPinchZoomImageView view, boolean checkWidth, float maxRatio,
                            CropPinchZoomImageView.CropAnimationCallback callback) {
        this.view = view;
        this.checkWidth = checkWidth;
        this.maxRatio = maxRatio;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Rect rect = (Rect) animation.getAnimatedValue();
        Rect from = previous != null ? previous : view.oldCropZoneRect;
        // An empty starting rect skips the image change for that frame, but the zone still moves.
        if (from != null && from.width() > 0 && from.height() > 0) {
            // A uniform scale taken from one side only: a width of 200 growing to 300 gives 1.5.
            float scale = checkWidth ? (float) rect.width() / from.width() : (float) rect.height() / from.height();
            Matrix change = new Matrix();
            // Moves from's top-left corner to the origin, scales about it, then places it at
            // rect's top-left, so that corner of the image follows the zone.
            change.postTranslate(-from.left, -from.top);
            change.postScale(scale, scale);
            change.postTranslate(rect.left, rect.top);
            view.postMatrix(change);
            // Keeps the view's zoom value in step with the scale just added to its matrix.
            view.currentZoom *= scale;
        }
        previous = new Rect(rect);
        view.cropZoneView.setCropZoneRect(rect);
        view.cropZoneView.invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
