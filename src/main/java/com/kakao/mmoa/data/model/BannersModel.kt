/*
 * Banner list; index is declared in the body, so equals and copy ignore it.
 */
package com.kakao.mmoa.data.model

data class BannersModel(
    val banners: List<BannerModel>,
) {
    var index: Int = 0
}
