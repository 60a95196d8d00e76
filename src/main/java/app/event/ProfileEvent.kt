/*
 * Wraps one non-null ProfileModel in a read-only single-field holder.
 */
package app.event

import com.kakao.mmoa.data.model.ProfileModel

class ProfileEvent(val model: ProfileModel)
