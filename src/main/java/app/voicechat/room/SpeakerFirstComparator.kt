/*
 * Sorts header-speaker entries and moderators ahead of everyone else; both arguments are cast to
 * ChatRoomModel.User, so other element types throw.
 */
package app.voicechat.room

import com.kakao.mmoa.data.model.ChatRoomModel

class SpeakerFirstComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val isSpeakerNextRole =
            ((second as ChatRoomModel.User).viewType == ChatRoomModel.ViewType.HEADER_SPEAKER ||
                second.role == ChatRoomModel.UserType.MODERATOR)
        val isSpeakerRole =
            ((first as ChatRoomModel.User).viewType == ChatRoomModel.ViewType.HEADER_SPEAKER ||
                first.role == ChatRoomModel.UserType.MODERATOR)
        // Booleans order false before true, so a speaker compared against a non-speaker gives -1,
        // and two users of the same kind give 0.
        return isSpeakerNextRole.compareTo(isSpeakerRole)
    }
}
