/*
 * Reads one JSON value from a response body with the adapter given at construction. The body's
 * character stream feeds a new JSON reader, and the body is closed on success and on failure
 * alike.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import h.f.c.k;

import java.io.IOException;
import java.io.Reader;

import k1.j0;

import n1.h_2;

/**
 * Reads a JSON response body into an object.
 *
 * @param <T> type read from the body
 */
public final class GsonResponseBodyConverter<T> implements h_2 {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public Object a(Object o) throws IOException {
    j0 value = (j0) o;
    Reader reader = value.charStream();
    h.f.c.y.a jsonReader = new h.f.c.y.a(reader);
    jsonReader.i = gson.k;
    try {
      T result = adapter.read(jsonReader);
      // Any token left after the first value other than END_DOCUMENT throws, so trailing content
      // is rejected instead of silently dropped.
      if (jsonReader.g0() != h.f.c.y.b.END_DOCUMENT) {
        throw new k("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}
