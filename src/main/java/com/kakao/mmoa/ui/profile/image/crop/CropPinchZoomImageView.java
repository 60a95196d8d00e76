/*
 * Lets the user resize or move a crop rectangle, held and drawn by a CropZoneView, over a zoomable
 * image, and keeps that rectangle inside the image's on-screen rectangle. ACTION_DOWN hit-tests
 * the corner touch rects that CropZoneView built during its last draw, then records the touch
 * point and a snapshot in initialCropZone. ACTION_MOVE asks calcCropZoneBySensedArea for a new
 * rectangle and hands it back to the CropZoneView. ACTION_UP, if the area changed, builds a target
 * rectangle and animates toward it with a CropZoomAnimator. A second pointer hands moves to the
 * superclass, and onScale re-fits the crop rectangle after each pinch step.
 */
package com.kakao.mmoa.ui.profile.image.crop;

import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.crop.listeners.CropZoomAnimator;
import app.crop.listeners.ZoomImageView;

import com.kakao.mmoa.R;

public class CropPinchZoomImageView extends ZoomImageView {

    /**
     * Must be assigned before use; onScale, getCropZone and setCropZoneOffsetByBounds use it
     * without a null check, while onTouchEvent defers to the superclass when it is null.
     */
    public CropZoneView cropZoneView;

    /**
     * Copy of the crop rect taken at ACTION_DOWN; corner drags are measured against it so the
     * edges opposite the dragged corner stay where they started.
     */
    public RectF initialCropZone;

    /**
     * 크롭 영역의 최소 크기
     */
    public static int minCropSize = 100;
    public CropLogListener cropLogListener = null;

    /**
     * The constructor overwrites the static minCropSize from a dimension resource, so every
     * instance shares the value from the most recently built one.
     */
    public CropPinchZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        minCropSize = getResources().getDimensionPixelOffset(R.dimen.crop_area_min_size);
    }

    /**
     * Which handle the current gesture grabbed; anything other than NONE means this view owns the
     * drag.
     */
    public CropZoneView.TouchArea touchArea = CropZoneView.TouchArea.NONE;
    public boolean keepRatio = false; // 크롭 영역 확장축소 비율 유지 여부

    /**
     * Set in onSizeChanged to the view inset by crop_width_margin on each side, e.g. a 1080x1920
     * view with a 40px margin gives (40,40,1040,1880); used as the fit target on release.
     */
    public RectF cropBounds = new RectF(); // 화면내 크롭 영역

    /**
     * Last touch position of a handled drag, or -1 when none; ACTION_MOVE refreshes it so
     * CROP_ZONE moves use the delta since the previous event.
     */
    public float downX = -1;
    public float downY = -1;

    /**
     * -1 means not yet computed; onTouchEvent fills both limits once, on the first touch, from the
     * image's position at that moment.
     */
    public int maxCropWidth = -1;
    public int maxCropHeight = -1;

    public interface CropLogListener {
    }

    /**
     * Maps the drawable's intrinsic bounds through the image matrix to get the image in view
     * coordinates; e.g. 1000x500 with scale 0.5 and translation (20,100) gives (20,100,520,350). A
     * drawable must be set.
     */
    private RectF getImagePositionOnDisplay() {
        Drawable drawable = getDrawable();
        RectF imageRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        return imageRect;
    }

    /**
     * 비율 유지 중이면 크롭 영역을 크롭 타입의 비율에 맞게 줄인다
     */
    private void setCropZoneRatio(Rect rect) {
        // aspectRatio is non-zero only between a keepRatio ACTION_DOWN and the next handled
        // ACTION_UP.
        if (aspectRatio == 0f) {
            return;
        }
        // ratio[0]:ratio[1] is compared against width:height, so the first entry is the width
        // part.
        float[] ratio = cropZoneView.getCropType().getRatio();
        float targetRatio = ratio[0] / ratio[1];
        int width = rect.width();
        int expectedWidth = (int) (rect.height() * targetRatio);
        // Trims the rect in place and symmetrically: with ratio {1,1} a 300x200 rect expects width
        // 200, so 50 comes off each side; a 200x300 rect loses (300-200)/2 = 50 from the top and
        // the bottom.
        if (width != expectedWidth) {
            if (width > expectedWidth) {
                int inset = (width - expectedWidth) / 2;
                rect.left += inset;
                rect.right -= inset;
            } else {
                int inset = (rect.height() - (int) (width / targetRatio)) / 2;
                rect.top += inset;
                rect.bottom -= inset;
            }
        }
    }

    @Override
    public Rect getCropZone() {
        return cropZoneView.getCropZoneRect();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // After the superclass scales, each axis is fitted on its own: a crop zone wider or taller
        // than the image is clipped to the image, otherwise it is shifted back inside.
        super.onScale(detector);

        // The getter returns the view's own Rect, so the edge assignments below change the view's
        // rect in place before the final setCropZoneRect call.
        Rect cropZone = cropZoneView.getCropZoneRect();
        Matrix m = new Matrix();
        RectF imagePositionOnDisplay = getImagePositionOnDisplay();
        float moveX = 0f;
        float moveY = 0f;

        // Example: with the image spanning 50..650 and the crop zone 100..800, the crop zone is
        // wider, so right becomes 650; a crop zone of 20..220 is narrower and gets moveX = 30.
        if (cropZone.width() > imagePositionOnDisplay.width()) {
            if (cropZone.left < imagePositionOnDisplay.left) {
                cropZone.left = (int) imagePositionOnDisplay.left;
            }
            if (cropZone.right > imagePositionOnDisplay.right) {
                cropZone.right = (int) imagePositionOnDisplay.right;
            }
        } else {
            if (cropZone.left < imagePositionOnDisplay.left) {
                moveX += (imagePositionOnDisplay.left - cropZone.left);
            } else if (cropZone.right > imagePositionOnDisplay.right) {
                moveX += (imagePositionOnDisplay.right - cropZone.right);
            }
        }

        if (cropZone.height() > imagePositionOnDisplay.height()) {
            if (cropZone.top < imagePositionOnDisplay.top) {
                cropZone.top = (int) imagePositionOnDisplay.top;
            }
            if (cropZone.bottom > imagePositionOnDisplay.bottom) {
                cropZone.bottom = (int) imagePositionOnDisplay.bottom;
            }
        } else {
            if (cropZone.top < imagePositionOnDisplay.top) {
                moveY += (imagePositionOnDisplay.top - cropZone.top);
            } else if (cropZone.bottom > imagePositionOnDisplay.bottom) {
                moveY += (imagePositionOnDisplay.bottom - cropZone.bottom);
            }
        }

        // Only a translation is applied, so this step keeps the crop size and changes only its
        // position.
        m.postTranslate(moveX, moveY);

        RectF dst = new RectF(cropZone);
        m.mapRect(dst);

        cropZone = toRect(dst);
        // Applies the crop type's ratio only while aspectRatio is non-zero.
        setCropZoneRatio(cropZone);

        cropZoneView.setCropZoneRect(cropZone);
        cropZoneView.invalidate();
        return true;
    }

    public boolean cropLogged = false;

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        // cropLogged is set once, on the first scale end while a listener is set, and is not reset
        // here.
        if (cropLogListener != null && !cropLogged) {
            cropLogged = true;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The margin is read on every size change, so cropBounds follows the current view size.
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.crop_width_margin);
        cropBounds.left = 0 + margin;
        cropBounds.top = 0 + margin;
        cropBounds.right = w - margin;
        cropBounds.bottom = h - margin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropZoneView == null) {
            return super.onTouchEvent(event);
        }
        // Right edge of the image on screen minus the margin; e.g. image left 40 and width 1000
        // with a 40px margin give 1000. It is not recomputed after later zooms.
        if (maxCropWidth == -1) {
            RectF display = getImagePositionOnDisplay();
            maxCropWidth = (int) (display.left + display.width());
            maxCropWidth -= getContext().getResources().getDimensionPixelOffset(R.dimen.crop_width_margin);
        }
        if (maxCropHeight == -1) {
            maxCropHeight = (int) getImagePositionOnDisplay().height();
        }

        // Masking drops the pointer index, so second-finger down events reach ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A gesture already owns the touch, so the event is consumed without hit-testing
                // again.
                if (touchArea != CropZoneView.TouchArea.NONE) {
                    return true;
                }

                // 터치 위치가 어느 조절 영역에 있는지 감지
                CropZoneView view = cropZoneView;
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                // Corners are tested before the body, so a touch on a corner target inside the
                // rect resizes instead of moving. The corner rects stay null until CropZoneView
                // has drawn while movable.
                if (view.cropZoneRect != null) {
                    if (view.leftTopArrowBounds != null && view.leftTopArrowBounds.contains(touchX, touchY)) {
                        touchArea = CropZoneView.TouchArea.LEFT_TOP_ARROW;
                    } else if (view.rightTopArrowBounds != null && view.rightTopArrowBounds.contains(touchX, touchY)) {
                        touchArea = CropZoneView.TouchArea.RIGHT_TOP_ARROW;
                    } else if (view.leftBottomArrowBounds != null && view.leftBottomArrowBounds.contains(touchX, touchY)) {
                        touchArea = CropZoneView.TouchArea.LEFT_BOTTOM_ARROW;
                    } else if (view.rightBottomArrowBounds != null && view.rightBottomArrowBounds.contains(touchX, touchY)) {
                        touchArea = CropZoneView.TouchArea.RIGHT_BOTTOM_ARROW;
                    } else if (view.cropZoneRect.contains(touchX, touchY)) {
                        touchArea = CropZoneView.TouchArea.CROP_ZONE;
                    } else {
                        touchArea = CropZoneView.TouchArea.NONE;
                    }
                } else {
                    touchArea = CropZoneView.TouchArea.NONE;
                }

                if (touchArea != CropZoneView.TouchArea.NONE) {
                    downX = event.getX();
                    downY = event.getY();
                    Rect cropZoneRect = cropZoneView.getCropZoneRect();
                    // Captures height/width, e.g. 400x300 gives 0.75, so corner drags keep the
                    // shape; zero sizes are skipped so there is no division by zero.
                    if (keepRatio && cropZoneRect.width() != 0 && cropZoneRect.height() != 0) {
                        aspectRatio = ((float) cropZoneRect.height()) / ((float) cropZoneRect.width());
                    }

                    // A copy, so later changes to the view's rect during the drag leave the
                    // reference unchanged.
                    initialCropZone = new RectF(cropZoneRect);
                    // Returning true for DOWN makes this view receive the rest of the gesture.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // With a second finger down, moves go to the superclass and the resize animation
                // on release is skipped.
                multiTouch = true;
                break;
            case MotionEvent.ACTION_UP: {
                // Saved before touchArea is reset, because the corner switch below still needs it.
                CropZoneView.TouchArea releasedArea = touchArea;
                if (releasedArea != CropZoneView.TouchArea.NONE && !multiTouch) {
                    touchArea = CropZoneView.TouchArea.NONE;
                    aspectRatio = 0.0f;
                    downX = -1;
                    downY = -1;

                    if (initialCropZone != null) {
                        Rect cropZoneRect = cropZoneView.getCropZoneRect();
                        float cropZoneWidth = cropZoneRect.width();
                        float cropZoneHeight = cropZoneRect.height();
                        float initialCropZoneWidth = initialCropZone.width();
                        float initialCropZoneHeight = initialCropZone.height();
                        float currentCropZoneSize = cropZoneWidth * cropZoneHeight;
                        float initialCropZoneSize = initialCropZoneWidth * initialCropZoneHeight;
                        // Compares areas, so a plain move, which keeps the size, ends without an
                        // animation.
                        if (currentCropZoneSize != initialCropZoneSize) {
                            int oldCropZoneWidth = cropZoneRect.width();
                            int oldCropZoneHeight = cropZoneRect.height();

                            // How far the crop zone could grow on each axis; e.g. max 1000x800
                            // with a 500x200 zone gives 2 and 4, so width is the limiting axis
                            // with checkMaxRatio 2.
                            float maxXRatio = (float) (maxCropWidth) / cropZoneWidth;
                            float maxYRatio = (float) (maxCropHeight) / cropZoneHeight;
                            // 드래그한 모서리의 반대편 모서리
                            int vecX = 0;
                            int vecY = 0;
                            if (releasedArea != null) {
                                switch (releasedArea) {
                                    case LEFT_TOP_ARROW:
                                        vecX = cropZoneRect.right;
                                        vecY = cropZoneRect.bottom;
                                        break;
                                    case RIGHT_TOP_ARROW:
                                        vecX = cropZoneRect.left;
                                        vecY = cropZoneRect.bottom;
                                        break;
                                    case LEFT_BOTTOM_ARROW:
                                        vecX = cropZoneRect.right;
                                        vecY = cropZoneRect.top;
                                        break;
                                    case RIGHT_BOTTOM_ARROW:
                                        vecX = cropZoneRect.left;
                                        vecY = cropZoneRect.top;
                                        break;
                                }
                            }

                            float checkMaxRatio = maxXRatio;
                            boolean checkWidth;
                            // If the zone already reaches a limit on either axis, checkMaxRatio
                            // becomes 1, which selects the centering branch below.
                            if (oldCropZoneWidth >= maxCropWidth || oldCropZoneHeight >= maxCropHeight) {
                                checkWidth = false;
                                checkMaxRatio = 1f;
                            } else {
                                if (maxXRatio < maxYRatio) {
                                    animFrom = cropZoneWidth;
                                    checkWidth = true;
                                } else {
                                    animFrom = cropZoneHeight;
                                    checkWidth = false;
                                    checkMaxRatio = maxYRatio;
                                }
                            }

                            // Start point of the animation, stored in the inherited field.
                            oldCropZoneRect = new Rect(cropZoneRect);

                            RectF oldRectF = new RectF(cropZoneRect);
                            RectF newRectF = new RectF();
                            // Scales the rect uniformly into cropBounds and centers it; e.g.
                            // 200x100 into a 1000x1500 area at (40,40) scales by 5 to 1000x500,
                            // placed at x 40..1040 and y 540..1040.
                            if (checkMaxRatio != 1f && currentZoom < 7.8f) {
                                cropMatrix.setRectToRect(oldRectF, cropBounds, Matrix.ScaleToFit.CENTER);
                                cropMatrix.mapRect(newRectF, oldRectF);
                            } else {
                                // overScale 이기 때문에 뷰 중앙에 위치 하도록..
                                float centerX = getWidth() / 2 - oldRectF.width() / 2 - oldRectF.left;
                                float centerY = getHeight() / 2 - oldRectF.height() / 2 - oldRectF.top;
                                cropMatrix.reset();
                                cropMatrix.postTranslate(centerX, centerY);
                                cropMatrix.mapRect(newRectF, oldRectF);
                            }
                            Rect newCropZoneRect = toRect(newRectF);

                            // 후처리 콜백
                            CropAnimationCallback callback = new CropAnimationCallback() {
                            };

                            lastImageWidth = -1;
                            // When zoom and pan are off, no animation runs and the crop zone stays
                            // where the drag left it.
                            if (zoomPanEnabled) {
                                PointF oldCropZoneCenterPoint = new PointF();
                                oldCropZoneCenterPoint.set(vecX, vecY);
                                CropZoomAnimator zoomAnimator = new CropZoomAnimator(this, checkWidth, checkMaxRatio, callback);
                                // RectEvaluator interpolates between the two Rects over 300 ms;
                                // zoomAnimator is registered both for every frame update and for
                                // the animator's lifecycle events.
                                ValueAnimator resetAnimator = ValueAnimator.ofObject(new RectEvaluator(),
                                        oldCropZoneRect,
                                        newCropZoneRect);
                                resetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                                resetAnimator.addUpdateListener(zoomAnimator);
                                resetAnimator.addListener(zoomAnimator);
                                resetAnimator.setDuration(300);
                                resetAnimator.start();
                            }
                        }
                    }

                    // The handled release consumes the event and skips the superclass.
                    return true;
                }
                // An ACTION_UP with no handle, or after multitouch, clears the gesture state,
                // including multiTouch, so the next gesture starts clean.
                touchArea = CropZoneView.TouchArea.NONE;
                initialCropZone = null;
                multiTouch = false;
                break;
            }
            // A cancel clears touchArea and multiTouch but leaves initialCropZone, aspectRatio and
            // downX/downY as they were.
            case MotionEvent.ACTION_CANCEL:
                touchArea = CropZoneView.TouchArea.NONE;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Pinch and pan moves belong to the superclass.
                if (multiTouch) {
                    return super.onTouchEvent(event);
                }
                RectF cropZone = null;
                if (touchArea != CropZoneView.TouchArea.NONE) {
                    cropZone = calcCropZoneBySensedArea(touchArea, event.getX(), event.getY());
                }
                if (cropZone != null && touchArea != CropZoneView.TouchArea.NONE) {
                    if (cropZone != null) {
                        // Float edges are truncated to int pixels.
                        Rect resultCropZone = new Rect((int) cropZone.left, (int) cropZone.top, (int) cropZone.right, (int) cropZone.bottom);
                        cropZoneView.setCropZoneRect(resultCropZone);
                        cropZoneView.invalidate();
                        // Moving the reference point each event makes the next CROP_ZONE delta
                        // incremental.
                        downX = event.getX();
                        downY = event.getY();
                        return true;
                    }
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 터치 시작시 지정된 영역을 유지하기 위해 설정될 비율값
     */
    public float aspectRatio = 0;
    /**
     * Set by a second pointer and cleared only by an unhandled ACTION_UP or by ACTION_CANCEL.
     */
    public boolean multiTouch = false;


    /**
     * 감지된 조절 영역과 터치 위치로 새 크롭 영역을 계산
     */
    private RectF calcCropZoneBySensedArea(CropZoneView.TouchArea touchArea, float toX, float toY) {

        final RectF imagePositionOnDisplay = getImagePositionOnDisplay();

        final Rect rect = new Rect();
        getLocalVisibleRect(rect);
        // Drag limits are the part of the displayed image that is also inside the view's visible
        // rect.
        float displayTop = Math.max(imagePositionOnDisplay.top, rect.top);
        float displayRight = Math.min(imagePositionOnDisplay.right, rect.right);
        float displayLeft = Math.max(imagePositionOnDisplay.left, rect.left);
        float displayBottom = Math.min(imagePositionOnDisplay.bottom, rect.bottom);

        RectF resultRect = null;
        if (initialCropZone != null) {
            resultRect = new RectF(cropZoneView.getCropZoneRect());
            if (touchArea == CropZoneView.TouchArea.LEFT_TOP_ARROW) {
                // Each corner moves only its own two edges, limited by the display edge and by the
                // opposite initial edge minus minCropSize. With a ratio, Y follows from X, and a
                // clamped Y recomputes X. Example: initial (100,100,500,400), ratio 0.75, min 100,
                // displayTop 50, toX 20: left 20, toY 40, top clamps to 50, so left = 100 -
                // 50/0.75 ≈ 33.3, keeping 350/466.7 = 0.75.
                float left = clamp(displayLeft, initialCropZone.right - minCropSize, toX);
                if (aspectRatio != 0) {
                    toY = initialCropZone.top - (initialCropZone.left - left) * aspectRatio;
                }
                float top = clamp(displayTop, initialCropZone.bottom - minCropSize, toY);
                if (top != toY && aspectRatio != 0) {
                    left = initialCropZone.left - (initialCropZone.top - top) / aspectRatio;
                }
                resultRect.left = left;
                resultRect.top = top;
            } else if (touchArea == CropZoneView.TouchArea.RIGHT_TOP_ARROW) {
                float right = clamp(initialCropZone.left + minCropSize, displayRight, toX);
                if (aspectRatio != 0) {
                    // For the right edge, growing to the right moves the top up by the width
                    // gained times the ratio.
                    toY = initialCropZone.top + (initialCropZone.right - right) * aspectRatio;
                }
                float top = clamp(displayTop, initialCropZone.bottom - minCropSize, toY);
                if (top != toY && aspectRatio != 0) {
                    right = initialCropZone.right + (initialCropZone.top - top) / aspectRatio;
                }
                resultRect.right = right;
                resultRect.top = top;
            } else if (touchArea == CropZoneView.TouchArea.LEFT_BOTTOM_ARROW) {
                float left = clamp(displayLeft, initialCropZone.right - minCropSize, toX);
                if (aspectRatio != 0) {
                    // For a bottom corner, moving left pushes the bottom down, keeping
                    // height/width at the captured ratio.
                    toY = initialCropZone.bottom + (initialCropZone.left - left) * aspectRatio;
                }
                float bottom = clamp(initialCropZone.top + minCropSize, displayBottom, toY);
                if (bottom != toY && aspectRatio != 0) {
                    left = initialCropZone.left + (initialCropZone.bottom - bottom) / aspectRatio;
                }
                resultRect.left = left;
                resultRect.bottom = bottom;
            } else if (touchArea == CropZoneView.TouchArea.RIGHT_BOTTOM_ARROW) {
                float right = clamp(initialCropZone.left + minCropSize, displayRight, toX);
                if (aspectRatio != 0) {
                    toY = initialCropZone.bottom - (initialCropZone.right - right) * aspectRatio;
                }
                float bottom = clamp(initialCropZone.top + minCropSize, displayBottom, toY);
                if (bottom != toY && aspectRatio != 0) {
                    right = initialCropZone.right - (initialCropZone.bottom - bottom) / aspectRatio;
                }
                resultRect.right = right;
                resultRect.bottom = bottom;
            } else if (touchArea == CropZoneView.TouchArea.CROP_ZONE) {
                // The delta is measured from the previous event, and the left/top are clamped so
                // the whole rect stays within the limits at an unchanged size; e.g. limits
                // 0..1000, width 300, left 650, dX 100 gives maxLeft 700, so the offset is 50.
                final float dX = toX - downX;
                final float dY = toY - downY;

                float cropWidth = resultRect.width();
                float cropHeight = resultRect.height();
                float maxLeft = displayRight - cropWidth;
                float maxTop = displayBottom - cropHeight;
                float changedLeft = clamp(displayLeft, maxLeft, resultRect.left + dX);
                float offsetX = changedLeft - resultRect.left;
                float changedTop = clamp(displayTop, maxTop, resultRect.top + dY);
                float offsetY = changedTop - resultRect.top;

                resultRect.left += offsetX;
                resultRect.top += offsetY;
                resultRect.right += offsetX;
                resultRect.bottom += offsetY;
            }

            // Every case is finally clipped to the full image rect.
            resultRect.left = resultRect.left < imagePositionOnDisplay.left ? imagePositionOnDisplay.left : resultRect.left;
            resultRect.top = resultRect.top < imagePositionOnDisplay.top ? imagePositionOnDisplay.top : resultRect.top;
            resultRect.right = resultRect.right > imagePositionOnDisplay.right ? imagePositionOnDisplay.right : resultRect.right;
            resultRect.bottom = resultRect.bottom > imagePositionOnDisplay.bottom ? imagePositionOnDisplay.bottom : resultRect.bottom;

        }
        // null when there is no drag snapshot; ACTION_MOVE then leaves the crop zone unchanged.
        return resultRect;
    }

    /**
     * stretch value from min to fix according to toX
     */
    public final float clamp(float min, float fix, float toX) {
        // Keeps toX within [min, fix]: clamp(0,400,20) is 20, clamp(0,400,-5) is 0,
        // clamp(0,400,450) is 400. When min is greater than fix, a toX at or below min returns
        // min.
        if (min >= toX) {
            return min;
        } else if (min < toX && fix > toX) {
            return toX;
        } else if (fix <= toX) {
            return fix;
        }
        return 0f;
    }

    @Override
    public void setCropZoneOffsetByBounds(final PointF offset) {
        // Moves the crop zone by the negated offset; e.g. offset (10,-5) shifts it 10 left and 5
        // down.
        Matrix m = new Matrix();
        m.postTranslate(-offset.x, -offset.y);
        RectF dst = new RectF(getCropZone());
        m.mapRect(dst);
        cropZoneView.setCropZoneRect(toRect(dst));
        cropZoneView.invalidate();
    }

    public void setKeepRatio(boolean keepRatio) {
        this.keepRatio = keepRatio;
    }

    public void setOnCropLogListener(CropLogListener cropLogListener) {
        this.cropLogListener = cropLogListener;
    }

    public interface CropAnimationCallback {

    }

    /**
     * Shared across releases; each use overwrites it, either with setRectToRect or with reset
     * followed by a translation.
     */
    public Matrix cropMatrix = new Matrix();
}
