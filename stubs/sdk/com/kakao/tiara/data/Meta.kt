// Stand-in for the tracking SDK of the app's maker, with only the members the app calls.
package com.kakao.tiara.data

data class Meta(val id: String?) {
    class Builder {
        private var id: String? = null
        fun id(id: String?) = apply { this.id = id }
        fun build() = Meta(id)
    }
}

class ContentList<T> {
    val contents = ArrayList<T>()
    fun addContent(content: T) = apply { contents.add(content) }
}

data class ViewImpContent(val fields: Map<String, String?>) {
    class Builder {
        private val m = LinkedHashMap<String, String?>()
        fun impId(v: String?) = apply { m["impId"] = v }
        fun impProvider(v: String?) = apply { m["impProvider"] = v }
        fun impType(v: String?) = apply { m["impType"] = v }
        fun impOrdNum(v: String?) = apply { m["impOrdNum"] = v }
        fun id(v: String?) = apply { m["id"] = v }
        fun build() = ViewImpContent(m)
    }
}

data class Install(val fields: Map<String, String?>) {
    class Builder {
        private val m = LinkedHashMap<String, String?>()
        fun referrer(v: String?) = apply { m["referrer"] = v }
        fun campaign(v: String?) = apply { m["campaign"] = v }
        fun medium(v: String?) = apply { m["medium"] = v }
        fun source(v: String?) = apply { m["source"] = v }
        fun referrerClickTime(v: String?) = apply { m["referrerClickTime"] = v }
        fun installBeginTime(v: String?) = apply { m["installBeginTime"] = v }
        fun firstLaunchTime(v: String?) = apply { m["firstLaunchTime"] = v }
        fun build() = Install(m)
    }
}
