/*
 * Holds a page of PrevImageModel entries whose list yields only non-empty image URLs.
 */
package com.kakao.mmoa.data.model

data class RecentImagePagingModel(
    val images: List<PrevImageModel>
) : PagingModel<String, String>() {
    override val list: List<String>
        get() = images.mapNotNull { it.imageUrl }.filter { it.isNotEmpty() }.toList()
}
