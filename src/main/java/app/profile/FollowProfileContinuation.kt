package app.profile

import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.Relationship

suspend fun ProfileViewModel.followProfile(profile: ProfileModel, onSuccess: ((following: Boolean) -> Unit)?) {
    val response = (repository as ProfileRepository).apiCall(FollowRequestCoroutine(profile.profileSid))
    // The relationship is applied before onSuccess runs, so the callback receives the updated
    // following flag.
    postResponse(response) { profileRelationship: Relationship ->
        profile.setRelationship(profileRelationship)
        if (onSuccess != null) {
            onSuccess(profile.following)
        } else {
            unfollowed.k(profile)
        }
    }
}
