/*
 * Gson adapters that convert Android Rect and Uri to and from JSON, grouped in one holder class.
 * Each nested class handles one direction for one type: Rect is only read, while Uri is both
 * written and read as a plain string.
 */
package com.kakao.mmoa.network.gson

import android.graphics.Rect
import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Gson serialization 과 deserialization 을 담당하는 class
 */
class GsonSerializer {

    // JsonObject --> Rect
    class RectDeserializer : JsonDeserializer<Rect> {
        override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Rect {
            val jsonObject = json.asJsonObject

            // Each of the four keys must hold a number; a missing key makes get return null, and
            // asInt then throws.
            return Rect(
                    jsonObject.get("left").asInt,
                    jsonObject.get("top").asInt,
                    jsonObject.get("right").asInt,
                    jsonObject.get("bottom").asInt)
        }
    }

    // Uri --> String
    class UriSerializer : JsonSerializer<Uri> {
        override fun serialize(src: Uri?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            // src is asserted non-null, and its string form is written as a JSON string primitive.
            return JsonPrimitive(src!!.toString())
        }
    }

    // String --> Uri
    class UriDeserializer : JsonDeserializer<Uri> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Uri {
            // Uri.parse does not validate its input, so any string yields a Uri.
            return Uri.parse(json.asString)
        }
    }
}
