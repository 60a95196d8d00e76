/*
 * Switches the crop screen to horizontal rectangle mode when clicked: the mode is stored on the
 * activity, then the crop zone is reset for it with no saved rectangle.
 */
package app.crop.listeners;

import android.view.View;

import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity;

public class HorizontalRectangleClickListener implements View.OnClickListener {
    public HorizontalRectangleClickListener(ImageCropActivity activity) {
        this.cropActivity = activity;
    }

    public final ImageCropActivity cropActivity;

    @Override
    public void onClick(View view) {
        ImageCropActivity.resetCropZone(this.cropActivity, this.cropActivity.cropMode = ImageCropActivity.CropMode.HORIZONTAL_RECTANGLE, null);
    }
}
