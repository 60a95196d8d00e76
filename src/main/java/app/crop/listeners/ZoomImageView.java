/*
 * Shows a drawable through a matrix the view owns. fitImage rotates the image by the set
 * orientation and centres it, fitted, in the bounding rect or the whole view. A two-finger scale
 * gesture zooms about the fingers' focus and a one-finger drag pans. currentZoom is relative to
 * the fitted size: onScale keeps it between 1 and MAX_ZOOM, and fitImage resets it to 1.
 * postMatrix lets other code, such as a crop animation, append changes to the same matrix.
 * getDrawRect maps the drawable's bounds through that matrix to tell where the image sits in the
 * view.
 */
package app.crop.listeners;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its image into a bounding rect and lets the user zoom it with two fingers
 * and pan it with one.
 */
public class ZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Upper limit of currentZoom, relative to the fitted size.
     */
    private static final float MAX_ZOOM = 8f;

    private final ScaleGestureDetector scaleDetector;
    /**
     * Holds the image's placement; each change is passed to the view through setImageMatrix.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Last touch position, used to turn moves into pan distances.
     */
    private final PointF lastTouch = new PointF();
    private Rect boundingRect;
    private boolean bound;
    private int orientation;

    public float currentZoom = 1f;
    public float animFrom;
    public Rect oldCropZoneRect;
    public int lastImageWidth = -1;
    public boolean zoomPanEnabled = true;

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the view draw with the matrix set through setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    /**
     * The crop zone drawn over the image; none here.
     */
    public Rect getCropZone() {
        return null;
    }

    /**
     * Called after the image was moved by offset; subclasses move what they draw over it.
     */
    public void setCropZoneOffsetByBounds(PointF offset) {
    }

    /**
     * Casting truncates each edge toward zero, so 10.7 becomes 10.
     */
    public Rect toRect(RectF rect) {
        return new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
    }

    /**
     * Where the image is drawn, in view coordinates; null without an image.
     */
    public RectF getDrawRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // mapRect gives the bounding box of the mapped corners, so a rotated image yields its
        // axis-aligned extent.
        matrix.mapRect(rect);
        return rect;
    }

    public int getCurrentImageWidth() {
        RectF rect = getDrawRect();
        // 0 when there is no image.
        return rect == null ? 0 : (int) rect.width();
    }

    public int getCurrentImageHeight() {
        RectF rect = getDrawRect();
        return rect == null ? 0 : (int) rect.height();
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    /**
     * Fits the image into rect, keeping its aspect ratio, and resets the zoom.
     */
    public void setBoundingRect(Rect rect) {
        boundingRect = rect;
        // Fitting discards any zoom and pan made so far.
        fitImage();
    }

    /**
     * Rotates the image by degrees and fits it again.
     */
    public void setOrientation(int degrees) {
        orientation = degrees;
        fitImage();
    }

    /**
     * Applies change to the image's matrix, after what is already there.
     */
    public void postMatrix(Matrix change) {
        matrix.postConcat(change);
        setImageMatrix(matrix);
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        matrix.reset();
        // Rotation is about the origin, so the rotated bounds may have negative coordinates;
        // setRectToRect below maps those bounds as they are.
        matrix.postRotate(orientation);
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(image);
        // Without a bounding rect the whole view is the target; before layout its size is 0.
        RectF target = boundingRect != null ? new RectF(boundingRect) : new RectF(0, 0, getWidth(), getHeight());
        Matrix fit = new Matrix();
        // CENTER scales by the smaller of the two ratios and centres the result: a 1000x500 image
        // in a 400x400 target scales by 0.4 to 400x200, placed 100 down.
        fit.setRectToRect(image, target, Matrix.ScaleToFit.CENTER);
        matrix.postConcat(fit);
        currentZoom = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // Clamps the new zoom, then recomputes factor so the matrix scales only as far as the
        // clamp allows: at zoom 7.5, a factor of 1.2 becomes 8 / 7.5, about 1.067.
        float zoom = Math.max(1f, Math.min(MAX_ZOOM, currentZoom * factor));
        factor = zoom / currentZoom;
        currentZoom = zoom;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false makes the detector ignore the gesture, so onScale is not called while
        // zoom and pan are off.
        return zoomPanEnabled;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so isInProgress is current when panning is decided
        // below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one pointer and no scale gesture, so a pinch's moving focus does
                // not also drag the image.
                if (zoomPanEnabled && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    setImageMatrix(matrix);
                }
                // Updated even when not panning, so a drag after a pinch starts from the current
                // point rather than an old one.
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, tracking moves to the other: index 0 lifting
                // leaves index 1, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastTouch.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
