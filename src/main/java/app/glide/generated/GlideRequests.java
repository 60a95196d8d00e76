package app.glide.generated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import h.c.a.p.l;
import h.c.a.p.q;

/**
 * A request manager that builds {@link GlideRequest}s and applies {@link GlideRequestOptions}.
 */
public class GlideRequests extends h.c.a.j {

  public GlideRequests(h.c.a.c glide, l lifecycle,
      q treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public h.c.a.i a(Class resourceClass) {
    // Every typed request is built as a GlideRequest, which is what lets the casts in l and b
    // succeed.
    return new GlideRequest<>(h_4, this, resourceClass, i);
  }

  @Override
  public h.c.a.i l() {
    return (GlideRequest) super.l();
  }

  @Override
  public void p(h.c.a.s.g requestOptions) {
    if (requestOptions instanceof GlideRequestOptions) {
      super.p(requestOptions);
    } else {
      // Wrap plain options so the stored options are always GlideRequestOptions.
      super.p(new GlideRequestOptions().applyRequestOptions(requestOptions));
    }
  }

  /**
   * Starts a request that decodes into a {@link Bitmap}.
   */
  @Override
  public GlideRequest<Bitmap> b() {
    // Builds a Bitmap request, then applies r to it through G_2.
    return (GlideRequest) a(Bitmap.class).G_2(r);
  }

  public GlideRequest<Drawable> loadString(String string) {
    // Starts from l and loads the string through P. The result is cast to GlideRequest.
    return (GlideRequest) l().P(string);
  }
}
