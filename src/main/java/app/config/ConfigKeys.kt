/*
 * Produces header names and configuration keys at runtime from fragments: parts are joined with
 * dashes, underscores are turned into dots, or an array suffix is appended. Public values expose a
 * few header names and one key. The rest are grouped into private hash sets for image keys,
 * property keys, A/B test keys, ad keys and header keys. Object properties initialize in
 * declaration order when the object is first used, so every public value that a set reads must
 * stay declared above that set, or the set would receive null.
 */
package app.config

import java.util.Arrays
import java.util.regex.Pattern

/**
 * Holds no mutable state: each value is built once and both helpers are pure, so they can be
 * called during initialization.
 */
object ConfigKeys {
    /* ================================================ */
    /* Header Key */
    /* ================================================ */

    val acceptLanguageHeader: String = joinWithDash("Accept", "Language")
    /**
     * joinWithDash yields the standard HTTP names Accept-Encoding here and Accept-Language above;
     * both are also placed in the header set.
     */
    val acceptEncodingHeader: String = joinWithDash("Accept", "Encoding")

    /**
     * Parts keep their case, so these headers use lowercase fragments while several in the header
     * set use capitalized ones; these three names are added to that set too.
     */
    val uuidHeader: String = joinWithDash("X", "kakao", "mmoa", "uuid")
    val versionHeader: String = joinWithDash("X", "kakao", "mmoa", "version")
    val osHeader: String = joinWithDash("X", "kakao", "mmoa", "os")
    /**
     * Yields ACCESS-TOKEN, which, unlike the other public header names, is not added to the header
     * set.
     */
    val accessTokenHeader: String = joinWithDash("ACCESS", "TOKEN")

    /**
     * replace swaps every underscore, so en_open becomes en.open. The property set below reads
     * this value, and the Pattern-based replaceAll used for some entries there gives the same
     * result as replace.
     */
    val enOpenKey: String = "en_open".replace("_", ".")

    /* ================================================ */
    /* arrayImageKey List */
    /* ================================================ */
    private val imageKeyList = HashSet(Arrays.asList(
        asArrayKey("media_path"),
        asArrayKey("media_type"),
        asArrayKey("activity_id"),
        asArrayKey("receiver_id")
    ))

    /* ================================================ */
    /* Property key List */
    /* ================================================ */
    private val propertyKeyList = HashSet(Arrays.asList(
        Pattern.compile("_").matcher("photo_upload_maxCount").replaceAll("."),
        Pattern.compile("_").matcher("ad_impression_threshold").replaceAll("."),
        Pattern.compile("_").matcher("digitalitem_listVersion").replaceAll("."),
        Pattern.compile("_").matcher("gif_maxSize").replaceAll("."),
        Pattern.compile("_").matcher("gif_comment_maxSize").replaceAll("."),
        "activity_withFriends_maxCount".replace("_", "."),
        "photo_sticker_maxCount".replace("_", "."),
        "profile_statusMessage_officialMaxLength".replace("_", "."),
        "profile_statusMessage_normalMaxLength".replace("_", "."),
        "activity_multipleDelete_maxCount".replace("_", "."),
        "activity_content_sticker_maxCount".replace("_", "."),
        "activity_content_mention_maxCount".replace("_", "."),
        "activity_content_hashtag_maxLength".replace("_", "."),
        "message_content_maxLength".replace("_", "."),
        "message_pattern_images".replace("_", "."),
        "hashtag_image_effect".replace("_", "."),
        "settings_highlight_hideWords".replace("_", "."),
        "settings_highlight_hideVisitors".replace("_", "."),
        "feed_photo_collapse".replace("_", "."),
        asArrayKey("old_media_path"),
        joinWithDash("g", "recaptcha", "response"),
        "logo_image".replace("_", "."),
        "feed_write_placeholder".replace("_", "."),
        "feed_write_placeholder_scheme".replace("_", "."),
        "feed_write_mini_placeholder".replace("_", "."),
        "hashtag_suggestion_placeholder".replace("_", "."),
        "settings_talkProfileVideoUnavailable".replace("_", "."),
        asArrayKey("caption"),
        "exposure_count".replace("_", "."),
        "image_url".replace("_", "."),
        "text_open".replace("_", "."),
        enOpenKey,
        "media_filters_new".replace("_", "."),
        "settings_loginRequiredHosts".replace("_", "."),
        "search_placeholder".replace("_", "."),
        "gnb_background".replace("_", "."),
        "gnb_animation".replace("_", "."),
        "profile_gif_maxSize".replace("_", "."),
        "profile_duration".replace("_", "."),
        "iulog_setting".replace("_", "."),
        "tip_4tab".replace("_", "."),
        "profile_hideVideoPickerFromBridge".replace("_", "."),
        "profile_gif_max_duration".replace("_", "."),
        "profile_defaultViewTypes".replace("_", "."),
        "event_activity_write_placeholder".replace("_", "."),
        "gnb_snowEffectBirthRate".replace("_", "."),
        "feed_write_placeholder_photo".replace("_", "."),
        "write_alertMessage".replace("_", "."),
        "scraper_imageCopy".replace("_", "."),
        "scraper_scrap".replace("_", "."),
        joinWithDash("push", "expose"),
        joinWithDash("push", "click"),
        Pattern.compile("_").matcher("discover_channelNewBadgeDuration").replaceAll(".")
    ))

    /**
     * Only underscores change and camel case stays, so abTest_likeLongTap becomes
     * abTest.likeLongTap.
     */
    private val abTestList = HashSet(Arrays.asList(
        "abTest_likeLongTap".replace("_", "."),
        "abTest_feedUpHide".replace("_", ".")))

    /* ================================================ */
    /* Ad key List */
    /* ================================================ */
    private val adKeyList = HashSet(Arrays.asList(
        joinWithDash("ad", "request"),
        joinWithDash("ad", "response"),
        joinWithDash("ad", "unit")))


    /* ================================================ */
    /* Header key List */
    /* ================================================ */
    private val headerKeyList = HashSet(Arrays.asList(
        joinWithDash("X", "Kakao", "EOS"),
        joinWithDash("X", "Kakao", "ApiLevel"),
        acceptLanguageHeader,
        acceptEncodingHeader,

        uuidHeader,
        versionHeader,
        osHeader,

        joinWithDash("X", "kakao", "TZOffset"),
        joinWithDash("X", "kakao", "DeviceInfo"),

        joinWithDash("X", "Kakao", "ControlData"),
        joinWithDash("X", "Kakao", "InvalidPushToken"),
        joinWithDash("X", "Kakao", "MCCMNC"),
        joinWithDash("X", "Kakao", "Sessiontime"),
        joinWithDash("X", "Kakao", "AdvertisingId"),
        joinWithDash("X", "Kakao", "AdvertisingIdStatus"),
        joinWithDash("X", "Kakao", "LogParam"),

        joinWithDash("X", "Kakao", "AppConfig", "UUID"),
        joinWithDash("X", "Kakao", "VC"),

        joinWithDash("X", "Kakao", "WebUserAgent"),
        joinWithDash("X", "Kakao", "AB"),
        joinWithDash("X", "Kakao", "ProfileProperties"),
        joinWithDash("X", "Feed", "Filter"),
        joinWithDash("X", "Kakao", "Puid"),
        joinWithDash("X", "Kakao", "sid")
    ))

    /**
     * Appends each part with a trailing dash, then cuts the last character; for example, X, Feed,
     * Filter gives X-Feed-Filter- and then X-Feed-Filter. An empty part yields a doubled dash, and
     * with no arguments the end index is -1, so substring throws.
     */
    fun joinWithDash(vararg strings: String): String {
        val stringBuilder = StringBuilder()
        for (key in strings) {
            stringBuilder.append(key)
            stringBuilder.append('-')
        }
        return stringBuilder.substring(0, stringBuilder.length - 1)
    }
    /**
     * Only appends [] and leaves underscores untouched, so old_media_path becomes
     * old_media_path[].
     */
    fun asArrayKey(key: String): String {
        return "$key[]"
    }
}
