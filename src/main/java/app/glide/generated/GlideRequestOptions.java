/*
 * Extends Glide's RequestOptions; each override forwards to the base method and casts the result
 * back, so chained option calls keep the GlideRequestOptions type. GlideRequests.setRequestOptions
 * builds one of these from any plain RequestOptions through applyRequestOptions, so the options a
 * request manager stores are of this class. Each cast holds only while the base returns this
 * object or a copy of the same class, and the overrides add no state.
 */
package app.glide.generated;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    // Several transformations are applied in the order given, each to the output of the one
    // before. The suppression covers the unchecked warning from a generic varargs parameter.
    return (GlideRequestOptions) super.transform(transformations);
  }

  @Override
  @NonNull
  public GlideRequestOptions useAnimationPool(boolean enabled) {
    return (GlideRequestOptions) super.useAnimationPool(enabled);
  }

  /**
   * Typed entry point with the same effect as apply: both merge the given options through
   * super.apply.
   */
  public GlideRequestOptions applyRequestOptions(BaseRequestOptions<?> options) {
    // This is not an override of a base method. GlideRequests.setRequestOptions calls it on a
    // fresh instance to copy plain options into this class.
    return (GlideRequestOptions) super.apply(options);
  }

  @Override
  @NonNull
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideRequestOptions) super.apply(options);
  }

  @Override
  @NonNull
  public GlideRequestOptions centerCrop() {
    // Unlike optionalCenterCrop, this transformation is required, so Glide fails a load whose
    // resource type has none registered.
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  public GlideRequestOptions clone() {
    // The copy starts unlocked and can be changed freely, so shared or locked options should be
    // cloned before they are adjusted.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  @NonNull
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  @NonNull
  public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @Override
  @NonNull
  public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy cacheStrategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(cacheStrategy);
  }

  @Override
  @NonNull
  public GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
    return (GlideRequestOptions) super.downsample(downsampleStrategy);
  }

  @Override
  @NonNull
  public GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }

  @Override
  @NonNull
  public GlideRequestOptions format(@NonNull DecodeFormat format) {
    // Chooses the bitmap config Glide prefers when decoding; for example, PREFER_RGB_565 uses 2
    // bytes per pixel instead of the 4 bytes that ARGB_8888 uses.
    return (GlideRequestOptions) super.format(format);
  }

  @Override
  @NonNull
  public GlideRequestOptions lock() {
    // After this call, any further change to these options throws, so apply every setting before
    // locking.
    return (GlideRequestOptions) super.lock();
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  // Uses the same value for width and height.
  @Override
  @NonNull
  public GlideRequestOptions override(int size) {
    // For example, override(64) calls override(64, 64) on this class, so any override of it also
    // applies.
    return override(size, size);
  }

  @Override
  @NonNull
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  @NonNull
  public GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @Override
  @NonNull
  public GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  @NonNull
  public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    // The value's type must match the option's type parameter, which is checked at compile time.
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  @NonNull
  public GlideRequestOptions signature(@NonNull Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  @Override
  @NonNull
  public GlideRequestOptions skipMemoryCache(boolean skip) {
    // Passing true makes the load bypass the in-memory cache; the disk cache follows
    // diskCacheStrategy separately.
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  @NonNull
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap> strategy) {
    return (GlideRequestOptions) super.transform(strategy);
  }
}
