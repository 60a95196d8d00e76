/*
 * Data wrapper around one profile, so equality and copy follow the wrapped model.
 */
package app.profile

import com.kakao.mmoa.data.model.ProfileModel

data class ProfileTopLayoutLiveDataModel(
    val model: ProfileModel
)
