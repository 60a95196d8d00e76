/*
 * Builds two shared Gson instances when the object is first touched, and both run JsonHook
 * post-processing. gson adds Uri and Rect adapters and keeps field names as they are.
 * instagramGson maps camelCase fields to lowercase underscored names and has neither adapter.
 */
package network.serialization

import android.graphics.Rect
import android.net.Uri
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import io.gsonfire.GsonFireBuilder
import com.kakao.mmoa.network.gson.GsonSerializer.RectDeserializer
import com.kakao.mmoa.network.gson.GsonSerializer.UriDeserializer
import com.kakao.mmoa.network.gson.GsonSerializer.UriSerializer
import java.lang.reflect.Type

object GsonProvider {

    @JvmField
    var gson: Gson

    @JvmField
    var instagramGson: Gson

    init {
        gson = GsonFireBuilder()
            .registerPostProcessor(JsonHook::class.java, GsonHookAdapter())
            .createGsonBuilder()
            .also { gs ->
                gs.registerTypeAdapter(Uri::class.java, UriDeserializer())
                gs.registerTypeAdapter(Uri::class.java, UriSerializer())
                gs.registerTypeAdapter(Rect::class.java, RectDeserializer())
            }
            .create()

        instagramGson = GsonFireBuilder()
            .registerPostProcessor(JsonHook::class.java, GsonHookAdapter())
            .createGsonBuilder().apply {
                // For example, a field named mediaType is read from and written as media_type.
                setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            }
            .create()
    }

    val instance: GsonProvider
        get() = this

    @JvmStatic
    @JvmName("instanceOf")
    fun getInstance() = this

    /**
     * Uses only the default gson; a null string gives null.
     */
    fun <T :Any> fromJson(s: String?, type: Type) : T? {
        return gson.fromJson(s, type)
    }

    /**
     * A null argument yields the text null.
     */
    fun toJson(`object`: Any?): String {
        return gson.toJson(`object`)
    }
}
