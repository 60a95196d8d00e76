/*
 * Describes an image upload result: byte sizes of the original and service copies, and the HTTPS
 * URLs for the stored file. Sizes default to 0 and URLs to null.
 */
package com.kakao.mmoa.data.model

data class ImageUploadModel(
    val fileSize: FileSize? = null,
    val https: ImageUrl? = null
) {
    data class FileSize(
        val original: Long = 0,
        val service: Long = 0
    )

    data class ImageUrl(
        val download: String? = null,
        val image: String? = null,
        val info: String? = null,
        val original: String? = null,
        val path: String? = null,
        val property: String? = null
    )
}
