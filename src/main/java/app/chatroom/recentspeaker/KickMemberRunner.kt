/*
 * Asks the repository to kick one member, and hands the response to postResponse, whose block
 * posts true to kicked.
 */
package app.chatroom.recentspeaker

suspend fun RecentSpeakerListViewModel.kickMember(roomId: String, memberId: Int) {
    postResponse(repository.apiCall { kickMember(roomId, arrayOf(memberId)) }) {
        kicked.postValue(true)
    }
}
