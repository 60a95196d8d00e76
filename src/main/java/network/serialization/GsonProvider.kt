package network.serialization

import android.graphics.Rect
import android.net.Uri
import com.google.gson.Gson
import com.kakao.mmoa.network.gson.GsonSerializer.RectDeserializer
import com.kakao.mmoa.network.gson.GsonSerializer.UriDeserializer
import com.kakao.mmoa.network.gson.GsonSerializer.UriSerializer
import java.lang.reflect.Type

/**
 * Both instances are built once, on first access.
 */
object GsonProvider {

    @JvmField
    var gson: Gson

    @JvmField
    var instagramGson: Gson

    init {
        gson = d1.a.b()
            .b(JsonHook::class.java, GsonHookAdapter())
            .a()
            .also { gs ->
                gs.b(Uri::class.java, UriDeserializer())
                // Uri is registered for both directions.
                gs.b(Uri::class.java, UriSerializer())
                // Rect has only a deserializer.
                gs.b(Rect::class.java, RectDeserializer())
            }
            .a()

        instagramGson = d1.a.b()
            .b(JsonHook::class.java, GsonHookAdapter())
            .a().apply {
                // Only instagramGson applies LOWER_CASE_WITH_UNDERSCORES field naming.
                c = h.f.c.c.LOWER_CASE_WITH_UNDERSCORES
            }
            .a()
    }

    /**
     * The result is cast unchecked to T. Null input gives null.
     */
    fun <T :Any> fromJson(s: String?, type: Type) : T? {
        return gson.fromJson(s, type)
    }

    /**
     * A null object serializes to the text "null".
     */
    fun toJson(`object`: Any?): String {
        return gson.toJson(`object`)
    }
}
