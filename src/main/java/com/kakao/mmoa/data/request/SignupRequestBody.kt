/*
 * Nests the signup profile beside nullable agreements, and the profile falls back to a default
 * image URL when none is given.
 */
package com.kakao.mmoa.data.request

import com.kakao.mmoa.data.model.AgreementsModel

data class SignupRequestBody(
    val profile: SignupProfileModel,
    val agreements: AgreementsModel?,
) {
    data class SignupProfileModel(
        val userName: String,
        val displayName: String?,
        val imageUrl: String? = "https://cdn.example/profile/default-image",
    )
}
