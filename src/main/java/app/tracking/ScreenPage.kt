/*
 * Maps each screen to the Korean page label used in tracking, grouped by area: general, room, room
 * creation, home and friends, profile, search, notification, schedule, reporting, settings and
 * support, sign-up, and the in-app browser.
 */
package app.tracking

/**
 * Only page carries the label; labels join words with underscores, so renaming a constant keeps
 * the same string while editing a label changes it.
 */
enum class ScreenPage(val page: String) {
    /**
     * UNKNOWN and NOT_PAGE give labels for cases that match no listed screen or are not a screen
     * at all.
     */
    UNKNOWN("알수없음"),
    NOT_PAGE("화면_아님"),

    SPLASH("스플래시"),
    LOGIN("로그인"),

    ROOM("대화방"),
    ROOM_RAISE_HAND("대화방_스피커_요청"),
    ROOM_INVITE("대화방_초대"),
    ROOM_PROFILE_HALF("대화방_프로필_하프뷰"),
    ROOM_NOTICE("대화방_공지사항"),
    ROOM_NOTICE_EDIT("대화방_공지사항_설정"),
    ROOM_RECENT_SPEAKER("대화방_최근_스피커"),
    ROOM_PROFILE_SEARCH("대화방_프로필_검색"),

    ROOM_CREATE("방_만들기"),
    ROOM_CREATE_TOPIC("방_만들기_제목토픽"),


    HOME("홈"),
    FOLLOWING_LIST("팔로잉_리스트"),
    FOLLOWER_LIST("팔로워_리스트"),
    RECOMMENDED_FRIENDS_HOME("홈_추천친구"),
    RECOMMENDED_FRIENDS_SING_UP("가입_추천친구"),
    RECOMMENDED_FRIENDS("추천_친구"),

    PROFILE("타인_프로필"),
    PROFILE_MY("본인_프로필"),
    PROFILE_BIO_INPUT("프로필_자기소개_작성"),
    PROFILE_IMAGE_CROP("프로필_이미지_크롭"),
    PROFILE_NICK_NAME_INPUT("프로필_닉네임_변경"),
    PROFILE_IMAGE_EDIT("프로필_이미지_편집"),
    PROFILE_IMAGE_VIEW("프로필_이미지_보기"),
    PROFILE_RECENT_IMAGE("최근_프로필_사진"),
    OPEN_PROFILE_INPUT("오픈프로필_등록"),
    WEB_SITE_INPUT("웹사이트_추가"),

    SEARCH("검색"),
    FRIENDS_ACTIVITY("친구의_활동"),

    NOTIFICATION("알림"),

    SCHEDULE_UP_COMING("일정_다가오는"),
    SCHEDULE_MADE("일정_등록한"),
    SCHEDULE_FOLLOWING("일정_알림받는"),
    SCHEDULE_MY_DETAIL("내_일정_모달"),
    SCHEDULE_DETAIL("타인_일정_모달"),
    SCHEDULE_ADD("일정_등록"),
    SCHEDULE_EDIT("일정_편집"),
    SCHEDULE_ADD_TOPIC("일정_등록_토픽추가"),

    /**
     * These labels start with the search-result prefix, unlike SEARCH itself.
     */
    SEARCH_PROFILE("검색_결과_프로필"),
    SEARCH_ROOM("검색_결과_대화방"),
    SEARCH_SCHEDULE("검색_결과_일정"),

    REPORT("신고"),
    ASK("문의하기"),

    SETTING("설정"),
    SETTING_ACCOUNT("설정_계정관리"),
    SETTING_NOTIFICATION("설정_알림"),
    SETTING_QUIT("설정_서비스_탈퇴"),
    SETTING_POLICY("설정_약관_정책"),
    SETTING_TOPIC("설정_토픽"),
    SETTING_SUPPORT("설정_후원"),
    EVENT_ALARM("설정_이벤트_알림"),
    SUPPORT_INFO("후원_안내"),
    SUPPORT_CONNECT_KAKAOPAY("후원_송금_연결"),
    SUPPORT_WITH_KAKAOPAY("후원_송금"),


    SIGN_UP_COMPLETE("가입_완료"),
    SIGN_UP_AGREEMENT("가입_약관_동의"),
    SIGN_UP_TOPIC("가입_토픽_등록"),
    SIGN_UP_ID_INPUT("가입_아이디"),
    SIGN_UP_PROFILE_IMAGE("가입_프로필"),

    BROWSER("인앱브라우저")
}
