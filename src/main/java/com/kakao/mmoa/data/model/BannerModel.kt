/*
 * One banner: its images, background color, link URL and bannerNid.
 */
package com.kakao.mmoa.data.model

data class BannerModel(
    val imageList: List<BannerImageModel>,
    val backgroundColor: String?,
    val linkUrl: String?,
    val bannerNid: Int
)
