/*
 * Takes the string emitted by an Rx stream, dismisses the activity's cropHelper, then hands that
 * string to the activity's returnCroppedImage.
 */
package app.crop.listeners;

import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity;

public final class CropResultHandler implements io.reactivex.functions.Consumer<Object> {
	public final ImageCropActivity cropActivity;

	@Override
	public final void accept(Object object) {
		ImageCropActivity imageCropActivity = this.cropActivity;
		String s = (String)object;
		imageCropActivity.cropHelper.dismiss();
		imageCropActivity.returnCroppedImage(s);
	}

	public CropResultHandler(ImageCropActivity imageCropActivity) {
		this.cropActivity = imageCropActivity;
	}
}
