/*
 * Serializes one value as JSON for an outgoing request. Each call writes the value with the
 * adapter through a UTF-8 OutputStreamWriter into a fresh buffer, then builds the result from the
 * buffer's contents and the application/json media type constant.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import k1.b0;
import k1.g0;

import l1.e;
import l1.f;

import n1.h_2;

/** Writes a value as JSON into a request body. */
public final class GsonRequestBodyConverter<T> implements h_2 {
  public static final b0 MEDIA_TYPE =
      b0.b("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public Object a(Object value) throws IOException {
    e buffer = new e();
    OutputStreamWriter writer = new OutputStreamWriter(new f(buffer), UTF_8);
    h.f.c.y.c jsonWriter = gson.f(writer);
    // The cast is unchecked, so a value of the wrong type fails only inside the adapter's write.
    adapter.write(jsonWriter, (T) value);
    jsonWriter.close();
    return g0.create(MEDIA_TYPE, buffer.l());
  }
}
