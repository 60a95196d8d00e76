/*
 * Removes the loaded profile's profileNid from roomId, does nothing when no profile is loaded, and
 * sets isLoading once the response is posted.
 */
package app.profile

suspend fun ProfileViewModel2.kickMember() {
    val profileNid = getProfile()?.profileNid ?: return
    val response = repository.apiCall(
        KickMemberCoroutine(roomId, arrayOf(profileNid))
    )
    postResponse(response) { isLoading.value = true }
}
