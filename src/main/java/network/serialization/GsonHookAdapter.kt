package network.serialization

import com.google.gson.Gson
import h.f.c.j

class GsonHookAdapter : d1.a.c<JsonHook> {
    /**
     * The a direction does nothing.
     */
    override fun a(j: j, o: JsonHook?, gson: Gson) {
    }

    /**
     * A null hook is skipped.
     */
    override fun b(o: JsonHook?, j2: j, gson: Gson) {
        o?.serialize(o, j2, gson)
    }
}
