/*
 * Runs an image crop screen over a CropState taken from Transporter by the key in the
 * "transporter_key" extra. Intent flags can force the message-background or square crop modes,
 * hide the crop-type buttons, and switch on a circular crop zone. The image is shown through
 * showPreviewImage when a bitmap is already present, and is otherwise loaded asynchronously from
 * the state's source URI. Crop-zone layout always runs through a CropZoneLayoutRunnable posted to
 * the pinch view, which defers it to a later turn of the UI thread. The result goes back to the
 * caller as a MediaItem for the cropped file.
 */
package com.kakao.mmoa.ui.profile.image.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.kakao.mmoa.R;

import app.webview.BaseActivity;
import app.ui.common.LoadingDialog;
import app.crop.listeners.CropState;
import app.crop.listeners.VerticalRectangleClickListener;
import app.crop.listeners.HorizontalRectangleClickListener;
import app.crop.listeners.ConfirmCropClickListener;
import app.crop.listeners.CancelCropClickListener;
import app.crop.listeners.CropImageLoadListener;
import app.crop.listeners.CropZoneLayoutRunnable;
import app.glide.generated.ImageLoader;
import app.glide.generated.ProfileImageOptions;
import app.media.MediaItem;
import app.tracking.ScreenPage;
import app.sticker.download.Transporter;

import java.io.File;

/**
 * Every field is public, and the click, load and layout helpers are each constructed with this
 * activity instance.
 */
public class ImageCropActivity extends BaseActivity implements CropPinchZoomImageView.CropLogListener {
    public static final int              defaultIndex            = 0;
    public              CropState        cropData;
    public              boolean          messageBackground       = false;
    /**
     * Stays FREE when the intent carries no extras; otherwise it is copied from cropData after the
     * extra flags have adjusted that state's mode.
     */
    public              CropMode         cropMode                = CropMode.FREE;
    public              Bitmap           bitmap;
    public CropPinchZoomImageView pinchImageView;
    public CropZoneView           cropZoneView;
    public LoadingDialog cropHelper;
    public boolean   bitmapReady = false;
    public boolean   squareMode = false;
    public io.reactivex.disposables.Disposable disposable;
    public boolean forProfile;
    public boolean doCrop;

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the exit transition of every finish, including
        // the early finish when no state is found.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_crop_activity);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent opt = getIntent();
        if (null != opt.getExtras()) {
            String key = opt.getStringExtra("transporter_key");
            // The crop state is handed over through Transporter by a string key rather than inside
            // the intent; when nothing is stored under the key, the activity closes before any
            // view is set up.
            cropData = (CropState) Transporter.get(key);

            if (cropData == null) {
                finish();
                return;
            }
            messageBackground = opt.getBooleanExtra("EXTRA_FOR_MESSGE_BG", false);
            if (messageBackground) {
                cropData.setCropMode(CropMode.MESSAGE_RECTANGLE);
            }

            forProfile = opt.getBooleanExtra("EXTRA_FOR_PROFILE", false);

            doCrop = opt.getBooleanExtra("EXTRA_DO_CROP", false);

            // The square check runs after the message-background check, so when both flags are set
            // the mode ends up SQUARE.
            squareMode = opt.getBooleanExtra("EXTRA_SQUARE_MODE", false);
            if (squareMode) {
                cropData.setCropMode(CropMode.SQUARE);
            }

            cropMode = cropData.cropMode;
        }

        pinchImageView = findViewById(R.id.pinch_image);
        pinchImageView.setOnCropLogListener(this);

        cropZoneView = findViewById(R.id.punch_hole);
        cropHelper = new LoadingDialog(this);

        // The crop-type bar is hidden for message backgrounds or square mode and shown otherwise;
        // the second check runs last, so square mode hides it even when the first check showed it.
        View cropLayout = findViewById(R.id.crop_type_layout);
        if (messageBackground) {
            cropLayout.setVisibility(View.GONE);
        } else {
            cropLayout.setVisibility(View.VISIBLE);
        }

        if (squareMode) {
            cropLayout.setVisibility(View.GONE);
        } else if (!messageBackground) {
            cropLayout.setVisibility(View.VISIBLE);
        }

        // Profile crops draw the crop zone as a circle instead of a rectangle.
        if (forProfile) {
            cropZoneView.setCircle(true);
        }

        final RadioButton originalSize = findViewById(R.id.full_size);
        final RadioButton freeSize = findViewById(R.id.free_size);
        final RadioButton squareSize = findViewById(R.id.square_size);
        final RadioButton verticalRectangleSize = findViewById(R.id.vertical_rectangle_size);
        final RadioButton horizontalRectangleSize = findViewById(R.id.horizontal_rectangle_size);

        // Each lambda stores the chosen mode in the cropMode field before passing it on, so the
        // field always follows the last button pressed.
        originalSize.setOnClickListener(v -> resetCropZone(this, cropMode = CropMode.ORIGINAL, null));
        freeSize.setOnClickListener(v -> resetCropZone(this, cropMode = CropMode.FREE, null));
        squareSize.setOnClickListener(v -> resetCropZone(this, cropMode = CropMode.SQUARE, null));
        verticalRectangleSize.setOnClickListener(new VerticalRectangleClickListener(this));
        horizontalRectangleSize.setOnClickListener(new HorizontalRectangleClickListener(this));

        if (cropMode == CropMode.ORIGINAL) {
            originalSize.setChecked(true);
        } else if (cropMode == CropMode.FREE) {
            freeSize.setChecked(true);
        } else if (cropMode == CropMode.SQUARE) {
            squareSize.setChecked(true);
        } else if (cropMode == CropMode.VERTICAL_RECTANGLE) {
            // sampleSize is compared against quarter-turn angles; after a 90 or 270 rotation the
            // shape on screen is swapped, so VERTICAL_RECTANGLE with sampleSize 90 checks the
            // horizontal button.
            if ((cropData.sampleSize == 90 || cropData.sampleSize == 270)) {
                horizontalRectangleSize.setChecked(true);
            } else {
                verticalRectangleSize.setChecked(true);
            }
        } else if (cropMode == CropMode.HORIZONTAL_RECTANGLE) {
            if ((cropData.sampleSize == 90 || cropData.sampleSize == 270)) {
                verticalRectangleSize.setChecked(true);
            } else {
                horizontalRectangleSize.setChecked(true);
            }
        }

        findViewById(R.id.tv_save).setOnClickListener(new ConfirmCropClickListener(this));
        findViewById(R.id.cancel).setOnClickListener(new CancelCropClickListener(this));

        // With a bitmap already present and no message background, the preview is shown at once;
        // otherwise the image is fetched from sourceUri, and nothing is loaded when that URI is
        // null.
        if (null != bitmap && !messageBackground) {
            bitmapReady = true;
            showPreviewImage();
        } else {
            bitmapReady = false;

            if (cropData.sourceUri != null) {
                // The URI string is percent-decoded before it is handed to the loader.
                String uri = Uri.decode(cropData.sourceUri.toString());
                ImageLoader.loadImage(this, uri,
                        pinchImageView, ProfileImageOptions.centerInsideOptions,
                        new CropImageLoadListener(this),
                        0, 0);
            }
        }
    }

    // Lays the crop zone out anew for the given mode, without a preset rect.
    public static void resetCropZone(ImageCropActivity activity, CropMode mode, Rect rect) {
        // The rect argument is ignored and the runnable always gets null, so the zone is laid out
        // from the mode alone.
        activity.pinchImageView.post(new CropZoneLayoutRunnable(activity, null, mode));
    }

    // Rotates the crop rect of the bitmap and maps it into the coordinates of orgRect.
    public static Rect mapCropRect(ImageCropActivity activity, Rect orgRect, int rotate) {

        // The crop rect is copied into a RectF, so cropData.cropRect itself is never changed.
        RectF floatRect = new RectF(activity.cropData.cropRect);
        Matrix matrix = new Matrix();
        // A rotation about the origin moves the rect into negative coordinates, and each
        // translation moves it back onto the image. For a 400x300 bitmap at 90 degrees, (x, y)
        // becomes (300 - y, x). At 180 degrees it becomes (400 - x, 300 - y), and at 270 degrees
        // (y, 400 - x). Any other angle gets no translation.
        matrix.setRotate(rotate, 0, 0);
        int width = activity.bitmap.getWidth();
        int height = activity.bitmap.getHeight();

        if (rotate == 90) {
            matrix.postTranslate(height, 0);
        } else if (rotate == 180) {
            matrix.postTranslate(width, height);
        } else if (rotate == 270) {
            matrix.postTranslate(0, width);
        }

        matrix.mapRect(floatRect);

        // The casts truncate toward zero, so fractional edges are dropped.
        Rect rotatedRect = new Rect((int) floatRect.left,
                                    (int) floatRect.top,
                                    (int) floatRect.right,
                                    (int) floatRect.bottom);

        // rotatedRect는 잘라낸비트맵 기준의 Rect. 확대되지않은 ImageView에서의 좌표로 변환한다.
        float dx1 = ((1.0f * orgRect.width())
                     / activity.bitmap
                     .getWidth());
        // The factors scale bitmap pixels to orgRect's size. When sampleSize is 90 or 270 the
        // bitmap's height is matched against orgRect's width: for a 400x300 bitmap and a 600x800
        // orgRect, dx1 = 600/300 = 2 and dy1 = 800/400 = 2.
        float dy1 = (1.0f * orgRect.height()) / activity.bitmap.getHeight();

        if (activity.cropData.sampleSize == 90 || activity.cropData.sampleSize == 270) {
            dx1 = (1.0f * orgRect.width()) / activity.bitmap.getHeight();
            dy1 = (1.0f * orgRect.height()) / activity.bitmap.getWidth();
        }

        // The offset is scaled and then shifted by orgRect's origin, so a left of 30 with dx1 = 2
        // and orgRect.left = 10 becomes 70.
        int newLeft = (int) (rotatedRect.left * dx1) + orgRect.left;
        int newTop = (int) (rotatedRect.top * dy1) + orgRect.top;
        // Width and height are scaled on their own rather than taken from scaled edges, so the
        // right and bottom edges come out as origin plus the truncated size.
        int newWidth = (int) (rotatedRect.width() * dx1);
        int newHeight = (int) (rotatedRect.height() * dy1);

        rotatedRect.set(newLeft, newTop, newLeft + newWidth, newTop + newHeight);

        return rotatedRect;
    }

    public final void showPreviewImage() {
        // The image shown is cropData.bitmap, and the saved mode and rect are posted so an earlier
        // crop zone is laid out again.
        pinchImageView.setImageBitmap(cropData.bitmap);
        CropMode newMode = cropData.cropMode;
        Rect newCropRect = cropData.cropRect;
        ImageCropActivity.this.pinchImageView.post(
                new CropZoneLayoutRunnable(this, newCropRect, newMode));
        // When this runs on the UI thread, the crop-zone link and the orientation are set before
        // the posted layout runs.
        pinchImageView.cropZoneView = cropZoneView;
        pinchImageView.setOrientation(cropData.sampleSize);
    }

    public final void returnCroppedImage(String path) {
        File file = new File(path);

        // The item's size is file.length(), which is 0 when nothing exists at the path.
        MediaItem item =
                new MediaItem(file.getAbsolutePath(), -1L, 0, 0L, null, false, null, 0L, null, file.length(),
                              null, false, null, 0, 0,
                              null);

        item.setOrientation(0);
        item.setMimeType("image/*");

        Intent opt = new Intent();
        opt.putExtra("KEY_CROPPED_ITEM", item);

        // The caller receives RESULT_OK with the item under "KEY_CROPPED_ITEM", and then the
        // screen closes.
        setResult(RESULT_OK, opt);
        finish();
    }

    public void rotateRect(int rotate, int centerX, int centerY, Rect srcRect, int width,
                           int height) {
        RectF floatRect = new RectF(srcRect);
        Matrix matrix = new Matrix();
        // srcRect is rotated in place about the given center. Only the angles -90, -180 and -270
        // add a translation; -90 adds (0, height), and any other angle is applied about the center
        // alone.
        matrix.setRotate(rotate, centerX, centerY);
        int r = rotate * -1;
        if (r == 90) {
            matrix.postTranslate(0, height);
        } else if (r == 180) {
            matrix.postTranslate(width, height);
        } else if (r == 270) {
            matrix.postTranslate(width, 0);
        }
        matrix.mapRect(floatRect);

        srcRect.set((int) floatRect.left,
                    (int) floatRect.top,
                    (int) floatRect.right,
                    (int) floatRect.bottom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The disposable may never have been set, hence the null check; disposing on destroy ends
        // the subscription.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public ScreenPage getPageLog() {
        return ScreenPage.PROFILE_IMAGE_CROP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Each mode has an int code, and convert maps a code back to its constant.
     */
    public enum CropMode {
        NONE(-1),
        ORIGINAL(0),
        FREE    (1),
        SQUARE  (2),
        VERTICAL_RECTANGLE  (3),
        HORIZONTAL_RECTANGLE(4),
        MESSAGE_RECTANGLE   (5);

        //crop type
        public final int code;

        CropMode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        public static CropMode convert(int code) {
            CropMode[] values = values();
            for (CropMode v : values) {
                if (v.code == code) {
                    return v;
                }
            }
            // Unknown codes fall back to NONE, so convert(9) returns NONE.
            return NONE;
        }

        /**
         * The ratio comes back as {width, height}. NONE, ORIGINAL and FREE keep {0, 0}, and
         * MESSAGE_RECTANGLE gives 1 : 1.1.
         */
        public float[] getRatio() {
            float[] ratio = new float[2];
            if (code == SQUARE.getValue()) {
                ratio[0] = ratio[1] = 1f;
            } else if (code == VERTICAL_RECTANGLE.getValue()) {
                ratio[0] = 3f;
                ratio[1] = 4f;
            } else if (code == HORIZONTAL_RECTANGLE.getValue()) {
                ratio[0] = 4f;
                ratio[1] = 3f;
            } else if (code == MESSAGE_RECTANGLE.getValue()) {
                ratio[0] = 1.0f;
                ratio[1] = 1.1f;
            }
            return ratio;
        }
    }

}
