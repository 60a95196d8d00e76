package app.glide.generated;

import android.content.Context;
import android.net.Uri;

import h.c.a.o.o;
import h.c.a.o.t;
import h.c.a.o.x.c.m;

/**
 * Typed by TranscodeType. Each override narrows its result to GlideRequest so chained calls keep
 * this type and its extra methods.
 */
public class GlideRequest<TranscodeType> extends h.c.a.i<TranscodeType> implements Cloneable {
  public GlideRequest(h.c.a.c glide, h.c.a.j requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public h.c.a.s.a E(boolean enabled) {
    return (GlideRequest) super.E(enabled);
  }

  @Override
  public h.c.a.i F(h.c.a.s.f listener) {
    return (GlideRequest) super.F(listener);
  }

  @Override
  public h.c.a.i G_2(h.c.a.s.a options) {
    return (GlideRequest) super.G_2(options);
  }

    @Override
    public h.c.a.i N(Uri uri) {
        // N, O and P all send their model through Q, so one path handles a Uri, a String or any
        // other object.
        return (GlideRequest) Q(uri);
    }

    @Override
    public h.c.a.i O(Object model) {
        return (GlideRequest) Q(model);
    }

    @Override
    public h.c.a.i P(String string) {
        return (GlideRequest) Q(string);
    }

  /**
   * Same effect as a: both apply the given options through super.G_2.
   */
  public GlideRequest<TranscodeType> applyRequestOptions(h.c.a.s.a<?> o) {
    return (GlideRequest<TranscodeType>) super.G_2(o);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Casts the superclass clone to this type. e_3 delegates here, so both copy paths give the
    // same result.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> M(h.c.a.s.f<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.M(listener);
  }

  @Override
  public GlideRequest<TranscodeType> S(h.c.a.k<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.S(transitionOptions);
  }

  @Override
  public h.c.a.s.a a(h.c.a.s.a options) {
    return (GlideRequest) super.G_2(options);
  }

  @Override
  public h.c.a.s.a e_3() {
    return clone();
  }

  @Override
  public h.c.a.s.a f(Class resourceClass) {
    return (GlideRequest) super.f(resourceClass);
  }

  @Override
  public h.c.a.s.a g(h.c.a.o.v.k cacheStrategy) {
    return (GlideRequest) super.g(cacheStrategy);
  }

  @Override
  public h.c.a.s.a h(m downsampleStrategy) {
    return (GlideRequest) super.h(downsampleStrategy);
  }

  @Override
  public h.c.a.s.a i(int resourceId) {
    return (GlideRequest) super.i(resourceId);
  }

  @Override
  public h.c.a.s.a l() {
    // Sets A on this request and returns it without calling the superclass method.
    A = true;
    return this;
  }

  @Override
  public h.c.a.s.a m() {
    return (GlideRequest) super.m();
  }

  @Override
  public h.c.a.s.a n() {
    return (GlideRequest) super.n();
  }

  @Override
  public h.c.a.s.a o() {
    return (GlideRequest) super.o();
  }

  @Override
  public h.c.a.s.a s(int width, int height) {
    return (GlideRequest) super.s(width, height);
  }

  @Override
  public h.c.a.s.a t(int resourceId) {
    return (GlideRequest) super.t(resourceId);
  }

  @Override
  public h.c.a.s.a u(h.c.a.g priority) {
    return (GlideRequest) super.u(priority);
  }

  @Override
  public h.c.a.s.a w(o option, Object value) {
    return (GlideRequest) super.w(option, value);
  }

  @Override
  public h.c.a.s.a x(h.c.a.o.m key) {
    return (GlideRequest) super.x(key);
  }

  @Override
  public h.c.a.s.a y(boolean skip) {
    return (GlideRequest) super.y(skip);
  }

  @Override
  public h.c.a.s.a z(t strategy) {
    // Calls A with true rather than super.z, the same as in GlideRequestOptions.
    return (GlideRequest<TranscodeType>) A(strategy, true);
  }
}
