/*
 * A gson-fire post-processor: after Gson builds any JsonHook, it hands that object its own source
 * JSON and leaves serialization untouched.
 */
package network.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement as j
import io.gsonfire.PostProcessor

class GsonHookAdapter : PostProcessor<JsonHook> {
    override fun postSerialize(j: j, o: JsonHook?, gson: Gson) {
    }

    override fun postDeserialize(o: JsonHook?, j2: j, gson: Gson) {
        o?.serialize(o, j2, gson)
    }
}
