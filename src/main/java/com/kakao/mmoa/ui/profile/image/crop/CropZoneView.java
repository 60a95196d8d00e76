/*
 * Draws the crop overlay and holds the crop rectangle that CropPinchZoomImageView reads and
 * replaces. In draw, the crop rect is first clipped out so the view's own content is painted only
 * around it. When movable, draw then adds a border, an optional inscribed circle, a dashed grid at
 * thirds and four corner drawables, and rebuilds the corner touch rects used for hit-testing. Both
 * setCropZoneRect and setCropZoneDrawable schedule a redraw on the next animation frame.
 */
package com.kakao.mmoa.ui.profile.image.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.kakao.mmoa.R;

import app.crypto.ViewUtils;

public class CropZoneView extends View {

    /**
     * Which part of the overlay a touch grabbed: a corner handle, the body, or nothing.
     */
    public static enum TouchArea {
        NONE,
        LEFT_TOP_ARROW,
        RIGHT_TOP_ARROW,
        LEFT_BOTTOM_ARROW,
        RIGHT_BOTTOM_ARROW,
        CROP_ZONE
    }

    public Paint borderPaint = new Paint();
    public Paint circlePaint = new Paint();
    public Paint gridPaint = new Paint();

    /**
     * The default of 30 is replaced in the constructor by a dimension resource.
     */
    public int touchAreaSize = 30; // 터치영역 사이즈

    /**
     * Stay null until the first draw with a crop rect while movable, and keep their last values
     * while not movable.
     */
    public Rect leftTopArrowBounds;
    public Rect rightTopArrowBounds;
    public Rect leftBottomArrowBounds;
    public Rect rightBottomArrowBounds;

    public boolean movable;
    public boolean circle;

    /**
     * Held by reference; the getter returns this same object, so callers' edits change what is
     * drawn.
     */
    public Rect cropZoneRect;
    public Drawable cropZoneDrawable;
    public Drawable topLeftCorner;
    public Drawable topRightCorner;
    public Drawable bottomLeftCorner;
    public Drawable bottomRightCorner;
    public final DashPathEffect dashEffect;
    public final Path gridPath;

    public ImageCropActivity.CropMode cropType;

    public CropZoneView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        topLeftCorner = getResources().getDrawable(R.drawable.circle_img_corner);
        topRightCorner = getResources().getDrawable(R.drawable.circle_img_corner);
        bottomLeftCorner = getResources().getDrawable(R.drawable.circle_img_corner);
        bottomRightCorner = getResources().getDrawable(R.drawable.circle_img_corner);

        Drawable cropImageDrawable = getResources().getDrawable(R.drawable.crop_dot);

        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(ViewUtils.dpToPx(2.0F));
        borderPaint.setStyle(Paint.Style.STROKE);

        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(ViewUtils.dpToPx(1.0F));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);

        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(ViewUtils.dpToPx(1.0F));
        gridPaint.setStyle(Paint.Style.STROKE);

        // Dash pattern of 4dp on and 2dp off, repeated, for the grid lines.
        dashEffect = new DashPathEffect(new float[]{ViewUtils.dpToPx(4.0F), ViewUtils.dpToPx(2.0F),
                ViewUtils.dpToPx(4.0F), ViewUtils.dpToPx(2.0F)}, 0);
        gridPaint.setPathEffect(dashEffect);
        gridPath = new Path();

        touchAreaSize = context.getResources().getDimensionPixelOffset(R.dimen.crop_touch_area_size);
    }

    /**
     * Inflate the originating rect in four directions
     * to add touch areas for resizing the corners of
     * the crop zone.
     */
    public final Rect inflateTouchArea(Rect originating) {
        // Example with touchAreaSize 30: corner bounds (90,90,110,110) grow to (60,30,140,170).
        return new Rect(
                originating.left - touchAreaSize,
                originating.top - touchAreaSize * 2, // we add y-axis value a bit more than x-axis value
                originating.right + touchAreaSize,
                originating.bottom + touchAreaSize * 2 // we add y-axis value a bit more than x-axis value
        );
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        if (cropZoneRect != null) {
            // DIFFERENCE clipping keeps super.draw from painting inside the crop rect; restore
            // removes the clip before the overlay is drawn.
            canvas.clipRect(cropZoneRect, Region.Op.DIFFERENCE);
        }
        super.draw(canvas);
        canvas.restore();

        if (cropZoneRect != null && movable) {
            int left = cropZoneRect.left;
            int top = cropZoneRect.top;
            int right = cropZoneRect.right;
            int bottom = cropZoneRect.bottom;

            // 크롭사각형
            canvas.drawRect(cropZoneRect, borderPaint);
            // 크롭 원
            if (circle) {
                // Half the shorter side, so the circle fits inside the rect.
                int radius = Math.min(cropZoneRect.width(), cropZoneRect.height()) / 2;
                canvas.drawCircle(cropZoneRect.centerX(), cropZoneRect.centerY(), radius, circlePaint);
            }

            // 가로세로 격자선
            int saved = canvas.save();
            // Integer thirds; e.g. a height of 301 gives lines at top+100 and top+200.
            int hTerm = cropZoneRect.height() / 3;
            int wTerm = cropZoneRect.width() / 3;
            final int originLeft = cropZoneRect.left;
            final int originTop = cropZoneRect.top;
            gridPath.reset();
            for (int i = 1; i < 3; ++i) {
                gridPath.moveTo(originLeft, originTop + hTerm * i);
                gridPath.lineTo(originLeft + cropZoneRect.width(), originTop + hTerm * i);
                canvas.drawPath(gridPath, gridPaint);
            }

            for (int i = 1; i < 3; ++i) {
                gridPath.moveTo(originLeft + wTerm * i, originTop);
                gridPath.lineTo(originLeft + wTerm * i, originTop + cropZoneRect.height());
                canvas.drawPath(gridPath, gridPaint);
            }
            canvas.restoreToCount(saved);

            // 크롭 사각형의 좌측 상단
            int cornerWidth = topLeftCorner.getIntrinsicWidth() / 2;
            topLeftCorner.setBounds(left - cornerWidth, top - cornerWidth, left + cornerWidth, top + cornerWidth);
            topRightCorner.setBounds(right - cornerWidth, top - cornerWidth, right + cornerWidth, top + cornerWidth);
            bottomLeftCorner.setBounds(left - cornerWidth, bottom - cornerWidth, left + cornerWidth, bottom + cornerWidth);
            bottomRightCorner.setBounds(right - cornerWidth, bottom - cornerWidth, right + cornerWidth, bottom + cornerWidth);
            topLeftCorner.draw(canvas);
            topRightCorner.draw(canvas);
            bottomLeftCorner.draw(canvas);
            bottomRightCorner.draw(canvas);

            // Touch rects come from the corner bounds just set, so they always match what was last
            // drawn.
            leftTopArrowBounds = inflateTouchArea(topLeftCorner.getBounds());
            rightTopArrowBounds = inflateTouchArea(topRightCorner.getBounds());
            leftBottomArrowBounds = inflateTouchArea(bottomLeftCorner.getBounds());
            rightBottomArrowBounds = inflateTouchArea(bottomRightCorner.getBounds());
        }
        // Drawn stretched over the crop rect whether or not the view is movable.
        if (cropZoneRect != null && cropZoneDrawable != null) {
            cropZoneDrawable.setBounds(cropZoneRect);
            cropZoneDrawable.draw(canvas);
        }
    }

    public ImageCropActivity.CropMode getCropType() {
        return cropType;
    }

    public Drawable getCropZoneDrawable() {
        return cropZoneDrawable;
    }

    public Rect getCropZoneRect() {
        return cropZoneRect;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setCropType(ImageCropActivity.CropMode cropType) {
        this.cropType = cropType;
    }

    public void setCropZoneDrawable(Drawable drawable) {
        // Setting the same drawable again skips the redraw.
        if (cropZoneDrawable == drawable) {
            return;
        }
        cropZoneDrawable = drawable;
        postInvalidateOnAnimation();
    }

    public void setCropZoneRect(Rect rect) {
        // Stores the caller's Rect without a copy.
        cropZoneRect = rect;
        postInvalidateOnAnimation();
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }
}
