/*
 * Wraps one SharedPreferences file, opened lazily in private mode, with a per-instance map of
 * string values. Values.get reads the file once per key and serves later reads from the map. set
 * changes only the map, so writes reach the file only through editor. getInstance keeps one
 * instance per subclass, made by its no-argument constructor.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import app.core.BaseApplication

/**
 * A SharedPreferences file with an in-memory copy of the values read or written through it. One
 * instance per subclass ([getInstance]).
 */
open class PrefsCache(private val fileName: String) {

    /**
     * The in-memory copy; a key not read yet comes from the file.
     */
    inner class Values {
        private val cache = HashMap<String, String?>()

        @Synchronized
        operator fun get(key: String, defaultValue: String?): String? =
            if (cache.containsKey(key)) cache[key] ?: defaultValue
            else preferences.getString(key, defaultValue).also { cache[key] = it }

        @Synchronized
        operator fun set(key: String, value: String?) {
            cache[key] = value
        }

        fun getString(key: String, defaultValue: String?) = get(key, defaultValue)

        fun getOrDefault(key: String, defaultValue: String?) = get(key, defaultValue)

        fun put(key: String, value: String?) = set(key, value)

        @Synchronized
        fun clear() = cache.clear()
    }

    val preferences: SharedPreferences by lazy {
        BaseApplication.globalApplicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    val values = Values()

    val prefsCache: Values
        get() = values

    /**
     * Each access makes a new Editor, so changes must be chained on one call and applied there.
     */
    val editor: SharedPreferences.Editor
        get() = preferences.edit()

    open fun clear() {
        // Clears the map first, then the file through apply, which writes asynchronously.
        values.clear()
        editor.clear().apply()
    }

    companion object {
        private val instances = HashMap<Class<*>, PrefsCache>()

        @JvmStatic
        @Synchronized
        fun getInstance(clazz: Class<out PrefsCache>): PrefsCache =
            instances.getOrPut(clazz) { clazz.newInstance() }
    }
}
