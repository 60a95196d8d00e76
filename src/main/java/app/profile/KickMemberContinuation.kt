package app.profile

suspend fun ProfileViewModel.kickMember() {
    // Returns without a request when no profile is loaded. Only this one member is kicked.
    val profileNid = profile?.profileNid ?: return
    val response = (repository as ProfileRepository).apiCall(
        KickMemberCoroutine(roomId, arrayOf(profileNid))
    )
    postResponse(response) { isLoading.j(true) }
}
