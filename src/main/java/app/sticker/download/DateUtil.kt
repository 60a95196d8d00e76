/*
 * Parses ISO-8601 timestamp strings into Date values and renders them for display, and DateUtil
 * forwards to the same extension functions. Every formatter uses the device default locale. All
 * reading goes through parseDate, whose failures turn into an empty string or false instead of an
 * exception.
 */
package app.sticker.download

import android.text.format.DateUtils
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@JvmName("createFormat")
fun createFormat(pattern: String): SimpleDateFormat {
    // Month and weekday names and the AM/PM marker follow the device's default locale, so the
    // output text differs between devices.
    return SimpleDateFormat(pattern, Locale.getDefault())
}

fun String.parseDate(): Date? {
    val format: SimpleDateFormat
    // A trailing Z is read as a literal meaning UTC; any other string must carry a numeric offset
    // after the seconds for the second pattern to match.
    if (this.endsWith("Z")) {
        format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
    } else {
        format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
    }
    return try {
        format.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}

fun String?.formatRelative(): String {
    formatDate(createFormat("yyyy년 MM월 dd일 HH시 mm분 ss초(a) EE요일"))
    if (isToday()) {
        return GlobalApplication.getInstance().getString(R.string.today)
    }
    // Any day other than today shows as month.day without padding; for example, month 3, day 7
    // gives 3.7.
    return formatDate(createFormat("M.d"))
}

fun String?.formatDate(dateFormat: SimpleDateFormat): String {
    if (this != null) {
        // This changes the caller's format object itself, so its output uses the device's current
        // zone.
        dateFormat.timeZone = TimeZone.getDefault()
        val date = this.parseDate() ?: return ""
        val result = dateFormat.format(date)
        return result
    }
    return ""
}

fun Date.isRecent(): Boolean {
    val now = System.currentTimeMillis()
    val diff = ((this.time - now) / 1000)
    // The difference is the date minus now, in whole seconds; a date ten minutes ahead gives 600,
    // which is within the 1800 limit.
    return diff <= 30 * 60
}

fun String?.isToday(): Boolean {
    if (this == null) {
        return false
    }
    return DateUtils.isToday(this.parseDate()?.time ?: 0)
}

/**
 * The functions above under the names their callers use.
 */
object DateUtil {
    fun createFormat(pattern: String) = app.sticker.download.createFormat(pattern)
    fun parseDate(date: String) = date.parseDate()
    fun formatRelative(date: String?) = date.formatRelative()
    fun formatDate(date: String?, dateFormat: SimpleDateFormat) = date.formatDate(dateFormat)
    fun isRecent(date: Date) = date.isRecent()
    fun isToday(date: String?) = date.isToday()
}
