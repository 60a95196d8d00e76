package app.glide.generated;

import h.c.a.o.o;
import h.c.a.o.t;
import h.c.a.o.x.c.m;

/**
 * Each override casts the superclass result to GlideRequestOptions so chained calls keep this
 * type. The casts fail at runtime if a superclass call returns another type.
 */
public final class GlideRequestOptions extends h.c.a.s.g implements Cloneable {
  @Override
  public h.c.a.s.a D(t[] transformations) {
    return (GlideRequestOptions) super.D(transformations);
  }

  @Override
  public h.c.a.s.a E(boolean enabled) {
    return (GlideRequestOptions) super.E(enabled);
  }

  /**
   * Typed entry point with the same effect as a: both merge the given options through super.a.
   */
  public GlideRequestOptions applyRequestOptions(h.c.a.s.a<?> options) {
    return (GlideRequestOptions) super.a(options);
  }

  @Override
  public h.c.a.s.a a(h.c.a.s.a options) {
    return (GlideRequestOptions) super.a(options);
  }

  @Override
  public h.c.a.s.a c() {
    return (GlideRequestOptions) super.c();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // clone is routed through e_3, so both paths share one superclass implementation.
    return (GlideRequestOptions) super.e_3();
  }

  @Override
  public h.c.a.s.a d() {
    return (GlideRequestOptions) super.d();
  }

  @Override
  public h.c.a.s.a e_3() {
    return (GlideRequestOptions) super.e_3();
  }

  @Override
  public h.c.a.s.a f(Class resourceClass) {
    return (GlideRequestOptions) super.f(resourceClass);
  }

  @Override
  public h.c.a.s.a g(h.c.a.o.v.k cacheStrategy) {
    return (GlideRequestOptions) super.g(cacheStrategy);
  }

  @Override
  public h.c.a.s.a h(m downsampleStrategy) {
    return (GlideRequestOptions) super.h(downsampleStrategy);
  }

  @Override
  public h.c.a.s.a i(int resourceId) {
    return (GlideRequestOptions) super.i(resourceId);
  }

  @Override
  public h.c.a.s.a j(h.c.a.o.b format) {
    return (GlideRequestOptions) super.j(format);
  }

  @Override
  public h.c.a.s.a l() {
    // Sets A on this instance and returns it without calling the superclass method.
    A = true;
    return this;
  }

  @Override
  public h.c.a.s.a m() {
    return (GlideRequestOptions) super.m();
  }

  @Override
  public h.c.a.s.a n() {
    return (GlideRequestOptions) super.n();
  }

  @Override
  public h.c.a.s.a o() {
    return (GlideRequestOptions) super.o();
  }

  // Uses the same value for width and height.
  @Override
  public h.c.a.s.a r(int size) {
    // For example, r(64) calls s(64, 64) on this class, so any override of s also applies.
    return (GlideRequestOptions) s(size, size);
  }

  @Override
  public h.c.a.s.a s(int width, int height) {
    return (GlideRequestOptions) super.s(width, height);
  }

  @Override
  public h.c.a.s.a t(int resourceId) {
    return (GlideRequestOptions) super.t(resourceId);
  }

  @Override
  public h.c.a.s.a u(h.c.a.g priority) {
    return (GlideRequestOptions) super.u(priority);
  }

  @Override
  public h.c.a.s.a w(o option, Object value) {
    return (GlideRequestOptions) super.w(option, value);
  }

  @Override
  public h.c.a.s.a x(h.c.a.o.m key) {
    return (GlideRequestOptions) super.x(key);
  }

  @Override
  public h.c.a.s.a y(boolean skip) {
    return (GlideRequestOptions) super.y(skip);
  }

  @Override
  public h.c.a.s.a z(t strategy) {
    // Calls A with true rather than super.z.
    return (GlideRequestOptions) A(strategy, true);
  }
}
