/*
 * Holds the URL and request method given back after an image upload.
 */
package com.kakao.mmoa.data.model

data class ImageUploadResultModel(val url: String? = null, val method: String? = null)
