package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import k1.g0;
import k1.j0;

import n1.b0;
import n1.h_2;

/**
 * Converter factory that uses Gson to turn objects into JSON request bodies and JSON response
 * bodies into objects.
 */
public final class GsonConverterFactory extends h_2.a {
  /**
   * Create an instance using {@code gson} for conversion; {@code gson} must not be null.
   */
  public static GsonConverterFactory d(Gson gson) {
    // Rejected here so a null Gson is never stored and only surfaces later, on the first
    // conversion.
    Objects.requireNonNull(gson, "gson == null");
    return new GsonConverterFactory(gson);
  }

  public final Gson gson;

  public GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override public h_2<?, g0> a(
      Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
      b0 retrofit) {
    // Only the declared type picks the adapter; both annotation arrays and the retrofit argument
    // are ignored.
    TypeAdapter adapter = gson.d(h.f.c.x.a.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public h_2<j0, ?> b(
      Type type, Annotation[] annotations, b0 retrofit) {
    // Same lookup as for request bodies, so one type uses one adapter in both directions.
    TypeAdapter adapter = gson.d(h.f.c.x.a.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
