/*
 * Holds app configuration: a notice key, Android version info and topics. Only Aos.latestVersion
 * has no default and must be given.
 */
package com.kakao.mmoa.data.model

data class AppConfigModel(
    val noticeKey: String? = null,
    val platform: Platform? = null,
    val topicList : List<TopicModel> = ArrayList<TopicModel>()
) {
    data class Platform(
        val aos: Aos? = null
    )

    data class Aos(
        val deprecatedVersion: String? = null,
        val latestVersion: String?
    )
}
