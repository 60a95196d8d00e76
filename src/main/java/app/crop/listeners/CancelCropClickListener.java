/*
 * Closes the crop screen without applying or saving any crop when its cancel control is clicked,
 * by finishing the activity it holds.
 */
package app.crop.listeners;

import android.view.View;

import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity;

public class CancelCropClickListener implements View.OnClickListener {
    public CancelCropClickListener(ImageCropActivity activity){
        this.cropActivity = activity;
    }
    public final ImageCropActivity cropActivity;

    @Override
    public void onClick(View view) {
        this.cropActivity.finish();

    }
}
