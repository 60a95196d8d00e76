/*
 * Callback that GsonHookAdapter invokes on each implementing object after Gson deserializes it.
 */
package network.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement as j

interface JsonHook {
    fun serialize(context: JsonHook?, json: j?, gson: Gson?)
}
