package app.sticker.download

import java.net.URLEncoder

/**
 * A URL query string ([qs]) built from name/value pairs; pairs whose value is null are left out.
 */
class QueryParams(val qs: String) {
    class QueryBuilder {
        private val pairs = ArrayList<String>()

        fun put(name: String, value: Any?) {
            if (value != null) pairs.add(name + "=" + URLEncoder.encode(value.toString(), "UTF-8"))
        }

        val query: QueryParams
            get() = QueryParams(pairs.joinToString("&"))
    }
}
