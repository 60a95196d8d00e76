package app.crop.listeners;

import android.view.View;

import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity;

public class VerticalRectangleClickListener implements View.OnClickListener {

    public VerticalRectangleClickListener(ImageCropActivity activity) {
        this.cropActivity = activity;
    }

    public final ImageCropActivity cropActivity;

    @Override
    public void onClick(View view) {
        // Stores the mode on the activity first, then passes that same mode to resetCropZone.
        ImageCropActivity.resetCropZone(this.cropActivity, this.cropActivity.cropMode = ImageCropActivity.CropMode.VERTICAL_RECTANGLE, null);
    }
}
