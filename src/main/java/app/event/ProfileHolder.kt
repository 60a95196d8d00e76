/*
 * Holds a mutable, nullable ProfileModel reference that stays null until assigned.
 */
package app.event

import com.kakao.mmoa.data.model.ProfileModel

class ProfileHolder {
    var profile: ProfileModel? = null
}
