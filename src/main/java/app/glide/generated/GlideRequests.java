package app.glide.generated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * A request manager that builds {@link GlideRequest}s and applies {@link GlideRequestOptions}.
 */
public class GlideRequests extends RequestManager {

  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  @NonNull
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // Every typed request is built as a GlideRequest, which is what lets the casts in asDrawable
    // and asBitmap succeed.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  @NonNull
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
    if (requestOptions instanceof GlideRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      // Wrap plain options so the stored options are always GlideRequestOptions.
      super.setRequestOptions(new GlideRequestOptions().applyRequestOptions(requestOptions));
    }
  }

  /**
   * Starts a request that decodes into a {@link Bitmap}.
   */
  @Override
  @NonNull
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  public GlideRequest<Drawable> loadString(String string) {
    // Starts from asDrawable and loads the string. The result is cast to GlideRequest.
    return (GlideRequest<Drawable>) asDrawable().load(string);
  }
}
