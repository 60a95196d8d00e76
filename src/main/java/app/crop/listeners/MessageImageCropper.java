/*
 * Turns a content Uri into the path of a cropped JPEG in the app cache directory, running as an Rx
 * mapping step. It reads the image bounds first to pick a target size, loads the bitmap through
 * Glide at that size with no disk cache, then cuts out the activity's cropData rectangle scaled to
 * the loaded width. When loading fails, the decoded Uri string is returned instead of a path.
 */
package app.crop.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.config.AppInfo;
import app.glide.generated.GlideRequest;
import app.glide.generated.GlideRequests;
import app.glide.generated.ImageSize;
import app.glide.generated.MainThreadBitmapListener;
import app.shared.core.base.logging.Logger;
import app.platform.CrashLogger;
import app.sticker.download.BitmapFileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.kakao.mmoa.application.GlobalApplication;
import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class MessageImageCropper implements io.reactivex.functions.Function<Object, Object> {
	public final ImageCropActivity cropActivity;

	@Override
	public final Object apply(Object v) throws FileNotFoundException {
		ImageCropActivity imageCropActivity = this.cropActivity;
		Uri uri = (Uri)v;
		StringBuilder sb = new StringBuilder();
		sb.append("image crop for message start::: ");
		sb.append(uri.toString());
		Logger.debug(sb.toString());
		// read only the image bounds
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A Uri that cannot be opened throws FileNotFoundException out of apply; once opened, the
		// descriptor is closed in the finally block whatever decoding does.
		ParcelFileDescriptor descriptor = GlobalApplication.getInstance().getContentResolver().openFileDescriptor(uri, "r");
		String outputPath = null;
		try {
			BitmapFactory.decodeFileDescriptor(descriptor != null ? descriptor.getFileDescriptor() : null, null, options);
		}
		finally {
			if(descriptor != null) {
				try {
					descriptor.close();
				}
				catch(IOException e) {
					CrashLogger.INSTANCE.logException(e, false);
				}
			}
		}
		int maxWidth = AppInfo.INSTANCE.getScreenWidth();
		int maxHeight = AppInfo.INSTANCE.getScreenHeight();
		int width = options.outWidth;
		int height;
		// Unreadable bounds fall back to the screen size; height is only read from options when
		// width is positive.
		if (width <= 0 || (height = options.outHeight) <= 0) {
			width = maxWidth;
			height = maxHeight;
		}
		ImageSize imageSize;
		// The ratio uses integer division, so 1000x9000 gives 9 and takes this branch; on a
		// 1080x1920 screen it halves to 500x4500, then to 250x2250, the first area that fits.
		if (width > 10 && height > 10 && (height > width ? height / width : width / height) > 8) {
			// very long images are halved until they fit the pixel budget
			while (AppInfo.INSTANCE.getScreenWidth() * AppInfo.INSTANCE.getScreenHeight() < width * height) {
				width /= 2;
				height /= 2;
			}
			imageSize = new ImageSize(width, height);
		} else {
			// landscape images get the screen bounds swapped
			if (width > height && maxWidth < maxHeight) {
				int swap = maxHeight;
				maxHeight = maxWidth;
				maxWidth = swap;
			}
			// Each bound becomes the image side if that is smaller, capped at 1920: a 3000x2000
			// image on a 1080x2400 screen swaps the bounds to 2400x1080 and ends as 1920x1080.
			if (width > maxWidth) {
				if (maxWidth > 1920) {
					maxWidth = 1920;
				}
			} else {
				maxWidth = width > 1920 ? 1920 : width;
			}
			if (height > maxHeight) {
				if (maxHeight > 1920) {
					maxHeight = 1920;
				}
			} else {
				maxHeight = height > 1920 ? 1920 : height;
			}
			imageSize = new ImageSize(maxWidth, maxHeight);
		}
		int targetWidth = imageSize.width;
		int targetHeight = imageSize.height;
		// override gets the longer target side as a square bound and centerInside keeps the aspect
		// ratio, so a 1920x1080 target loads with its long side at most 1920.
		BaseRequestOptions baseOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true)
				.override(targetWidth <= targetHeight ? targetHeight : targetWidth).centerInside();
		// Only this clone is used, so the request skips both the disk and memory caches.
		BaseRequestOptions fullViewOptions = ((RequestOptions) baseOptions).clone().diskCacheStrategy(DiskCacheStrategy.NONE);
		RequestOptions requestOptions = (RequestOptions) fullViewOptions;
		RequestBuilder requestBuilder = ((GlideRequest) ((GlideRequests) Glide.with(imageCropActivity)).asBitmap().load(uri)).apply(requestOptions).listener(new MainThreadBitmapListener(null));
		FutureTarget futureTarget = requestBuilder.submit();
		Bitmap sourceBitmap;
		try {
			// get blocks the calling thread for up to ten seconds; interruption, load errors and
			// timeouts are logged and leave the bitmap null.
			sourceBitmap = (Bitmap) futureTarget.get(10000L, TimeUnit.MILLISECONDS);
		}
		catch(InterruptedException e) {
			CrashLogger.INSTANCE.logException(e, false);
			sourceBitmap = null;
		}
		catch(ExecutionException e) {
			CrashLogger.INSTANCE.logException(e, false);
			sourceBitmap = null;
		}
		catch(TimeoutException e) {
			CrashLogger.INSTANCE.logException(e, false);
			sourceBitmap = null;
		}
		if(sourceBitmap == null) {
			Logger.error("Failed to load image.");
		}
		else {
			// the crop rect is in preview coordinates; scale it to the loaded bitmap
			Rect cropRect = imageCropActivity.cropData.cropRect;
			// For example, a 1920-wide load of a 960-wide preview gives scale 2, so a left edge of
			// 100 becomes 200.
			float scale = ((float)sourceBitmap.getWidth()) / imageCropActivity.cropData.bitmapWidth;
			if(cropRect != null) {
				cropRect = new Rect(((int)(cropRect.left * scale)), ((int)(cropRect.top * scale)), ((int)(cropRect.right * scale)), ((int)(cropRect.bottom * scale)));
			}
			// Without a crop rectangle the whole loaded bitmap is kept.
			if(cropRect == null) {
				cropRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
			}
			int cropWidth = cropRect.width();
			int cropHeight = cropRect.height();
			Bitmap.Config config = sourceBitmap.getConfig();
			Bitmap croppedBitmap = Bitmap.createBitmap(cropWidth, cropHeight, config == null ? Bitmap.Config.ARGB_8888 : config);
			Canvas canvas = new Canvas(croppedBitmap);
			canvas.rotate(((float)0), ((float)(cropWidth / 2)), ((float)(cropHeight / 2)));
			// Copies the cropRect region of the source onto the whole new bitmap, which has the
			// same size, so pixels are copied without scaling.
			canvas.drawBitmap(sourceBitmap, cropRect, canvas.getClipBounds(), null);
			// A random UUID name gives each call its own file.
			outputPath = new File(GlobalApplication.getInstance().getCacheDir(), UUID.randomUUID().toString() + ".jpg").getAbsolutePath();
			BitmapFileUtils.INSTANCE.bitmapToFile2(croppedBitmap, outputPath, false);
			// The cropped bitmap is released once written; the loaded source bitmap is left alone.
			if(croppedBitmap != sourceBitmap) {
				croppedBitmap.recycle();
			}
		}
		// fall back to the original uri when nothing was written
		return TextUtils.isEmpty(outputPath) ? Uri.decode(uri.toString()) : outputPath;
	}

	public MessageImageCropper(ImageCropActivity imageCropActivity) {
		this.cropActivity = imageCropActivity;
	}
}
