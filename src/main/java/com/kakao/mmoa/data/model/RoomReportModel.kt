/*
 * Holds a room's report data: schedule, start and end times, visibility, status, notice, topics,
 * highlighted members and three audience counts. Gson's SerializedName binds the JSON "title" key
 * to _title. Reads of title go through a getter that checks titleStatus. For T, it also checks
 * whether the current account appears as a moderator in highlightMembers, so the shown text
 * depends on the stored profile when title is read, not when the JSON is parsed. The companion
 * object builds a sample instance from the stored profile and app config.
 */
package com.kakao.mmoa.data.model

import com.google.gson.annotations.SerializedName
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication
import app.preferences.AccountPreference
import app.preferences.AppConfigPreference

data class RoomReportModel(
    var roomSid: String? = null,
    @SerializedName("title")
    var _title: String? = null,
    var visibility: RoomModel.Visibility? = null,
    val status: RoomModel.Status? = null,
    var notice: RoomModel.Notice? = null,
    var topicList: List<TopicModel>? = null,
    var scheduledAt: String? = null,
    var startedAt: String? = null,
    var endedAt: String? = null,
    var titleStatus: ProfileModel.Status? = null,
    val highlightMembers: MutableList<RoomModel.ChatRoomUsers> = ArrayList(),
    var creatorProfileSid: String? = null,
    val peakConcurrentUserCount: Int = 0,
    val uniqueUserCount: Int = 0,
    val notificationSettingCount: Int = 0
) {
    // The raw title is shown for T only to the moderator who is the current user; A hides it
    var title: String?
        get() =
            when (titleStatus) {
                ProfileModel.Status.T -> {
                    // An empty highlightMembers list makes any return false, so a T title then
                    // falls back to the placeholder text.
                    highlightMembers.any { user ->
                        user.role == ChatRoomModel.UserType.MODERATOR &&
                                user.profileSid == AccountPreference.getInstance().profile?.profileSid
                    }.let {
                        if (it) {
                            _title
                        } else {
                            // Non-moderators get the temporary-measures text from the
                            // application's string resources instead of the raw title.
                            GlobalApplication.getInstance()
                                .getString(R.string.temporary_measures_description)
                        }
                    }
                }
                ProfileModel.Status.A -> {
                    ""
                }
                else -> _title
            }

        set(value) {
            // Assigning only stores the raw value, and later reads still apply the titleStatus
            // rules, so under A an assigned title reads as empty.
            _title=value
        }

    companion object {
        /**
         * 0..15 is inclusive, giving 16 moderator copies of the current profile. Throws if
         * no profile is stored.
         */
        private fun createDummyProfiles() : MutableList<RoomModel.ChatRoomUsers> {
            val list = mutableListOf<RoomModel.ChatRoomUsers>()
            (0..15).forEach { _ ->
                AccountPreference.getInstance().profile!!.let {
                    list.add(RoomModel.ChatRoomUsers(
                    it.profileSid,
                    it.profileNid,
                    it.displayName,
                    it.image,
                    ChatRoomModel.UserType.MODERATOR,
                    0,
                    0,
                    false,
                    ProfileModel.Status.S
                )
                )}
            }
            // Every entry copies the same stored profile with role MODERATOR, so on a T status the
            // sample would show its raw title to that account.
            return list
        }

        /**
         * With titleStatus A, title reads as empty. topicList is null whenever no app config is stored.
         */
        fun createDummy() =
            RoomReportModel(
                "sid",
                "이것이 대화방 제목이다",
                RoomModel.Visibility.CLOSED,
                RoomModel.Status.ENDED,
                RoomModel.Notice("notice"),
                AppConfigPreference.instance.getAppConfig()?.topicList,
                "2021-11-23T17:37:58+09:00",
                "2021-11-24T17:37:58+09:00",
                "2021-11-24T17:38:08+09:00",
                ProfileModel.Status.A,
                createDummyProfiles(),
                "creatorSid", 100, 100, 100
            )
    }
}
