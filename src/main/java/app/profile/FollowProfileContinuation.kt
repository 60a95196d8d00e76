/*
 * Sends a follow request for profile.profileSid; on the posted response it stores the returned
 * relationship, then either reports profile.following to the callback or, with no callback,
 * publishes the profile to unfollowed.
 */
package app.profile

import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.Relationship

suspend fun ProfileViewModel2.followProfile(profile: ProfileModel, onSuccess: ((following: Boolean) -> Unit)?) {
    val response = repository.apiCall(FollowRequestCoroutine(profile.profileSid))
    postResponse(response) { profileRelationship: Relationship ->
        profile.relationship = profileRelationship
        if (onSuccess != null) {
            onSuccess(profile.following)
        } else {
            unfollowed.value = profile
        }
    }
}
