/*
 * Wraps a page of profiles plus a size count, with list returning profiles.
 */
package com.kakao.mmoa.data.model

import java.util.ArrayList

data class FenraRioPagingModel(
    val profiles: List<ProfileModel> = ArrayList(),

    val size: Int

) : FollowPagingModel() {
    override val list: List<ProfileModel>
        get() = profiles
}
