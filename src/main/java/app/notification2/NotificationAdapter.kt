/*
 * Shows notifications in a RecyclerView: DiffUtil matches rows by id and detects changes by
 * equality, onCreateViewHolder finds each row's views by id and wraps them in CardViews, and
 * onBindViewHolder turns a NotificationModel into styled text. Binding rewrites any scheduled time
 * inside the text into local form, appends a relative age taken from updatedAt, bolds the meta
 * bold phrase and grays the age. It then attaches fresh click and context-menu handlers. Those
 * handlers only forward to the Listener assigned from outside, so taps have no effect until
 * listener is set.
 */
package app.notification2

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.binding.CardViews
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.NotificationModel
import com.squareup.phrase.Phrase
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.max

class NotificationAdapter(val context: Context) :
    CommonRecyclerAdapter<NotificationModel, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<NotificationModel>() {
        /**
         * Same id means the same row, so DiffUtil can treat an edit as a change rather than a
         * remove plus insert; two null ids also compare equal here.
         */
        override fun areItemsTheSame(
            oldItem: NotificationModel,
            newItem: NotificationModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: NotificationModel,
            newItem: NotificationModel
        ): Boolean {
            // Uses NotificationModel's equals, so whatever it compares decides whether a row is
            // rebound.
            return oldItem == newItem
        }
    }) {
    // Receives profile, message and delete actions from every row; while it is null, those taps
    // and the delete menu item do nothing.
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with a null parent, so the inflater does not apply layout params declared on
        // the item root.
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_notification_item, null, false)
        // Holds the id being looked up, so the exception names the first absent view; e.g. if the
        // thumbnail exists but rl_profile_layout does not, it names rl_profile_layout.
        var missingId = R.id.iv_profile_thumbnail
        val thumbnail = view.findViewById<ImageView>(R.id.iv_profile_thumbnail)
        if (thumbnail != null) {
            missingId = R.id.rl_profile_layout
            val profileLayout = view.findViewById<RelativeLayout>(R.id.rl_profile_layout)
            if (profileLayout != null) {
                missingId = R.id.tv_notification_message
                val messageText = view.findViewById<TextView>(R.id.tv_notification_message)
                if (messageText != null) {
                    // The cast requires the item root to be a RelativeLayout; any other root
                    // throws ClassCastException here.
                    val binding = CardViews(
                        view as RelativeLayout,
                        thumbnail,
                        profileLayout,
                        messageText
                    )
                    return ViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model = getItem(position)

        // The cast holds because onCreateViewHolder only returns this ViewHolder type.
        val binding = (holder as ViewHolder).binding

        // The else branch matters for recycled rows: without it, a row once used for a dimmed item
        // would stay at 0.6 opacity.
        binding.contentRoot.alpha = if (model.meta?.dimmed == true) 0.6f else 1f

        // Set on every bind, true when the model is not marked, so a recycled row never keeps
        // another item's selected state.
        binding.root.isSelected = ! model.isMarked
        ImageLoader.loadImage(
            context, model.imageUrl, binding.icon, ProfileImageOptions.smallProfileOptions
        )
        // Missing text becomes empty so the bind still completes and the row shows only the age.
        var text = model.text?.getText() ?: ""

        // 메시지 안의 예약 시각을 표시용 형식으로 바꿈
        model.meta?.scheduledAt?.let {
            // Output follows the device locale and zone; e.g. 14:30 local time on the fifth of
            // March shows as 03/05 PM 02:30 in an English locale.
            val scheduledAtDateFormat =
                SimpleDateFormat("MM/dd aa hh:mm", Locale.getDefault()).apply {
                    timeZone = TimeZone.getDefault()
                }
            val date: Date? = try {
                // A Z in the value picks the literal-Z pattern read as UTC; otherwise the ZZZZZ
                // pattern reads an offset written like +09:00.
                if (it.contains("Z")) {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.parse(it)
                } else {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).parse(it)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            if (date != null) {
                // String.replace swaps every occurrence of the raw timestamp in the message, not
                // just the first.
                text = text.replace(it, scheduledAtDateFormat.format(date))
            }
        }
        // The same StringBuilder is later handed to MessageClickListener, so the text it passes on
        // includes the appended age.
        val message = StringBuilder(text)

        var time: String? = null
        model.updatedAt?.let {
            val updatedAtDateFormat = if (it.contains("Z")) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            } else {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
            }
            val date: Date? = try {
                updatedAtDateFormat.parse(it)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            date?.let {
                // The absolute value ages a future timestamp the same way as a past one. E.g. diff
                // 5400: 5400/60 is 90, which is not under 60, and 90/60 is 1, which is under 24,
                // so hour_ago is used with n=1.
                val diff = abs(System.currentTimeMillis() - it.time) / 1000 // 현재 시각과의 차이 (초)
                time = if (diff < 60) { // 1 분 미만
                    context.getString(R.string.just_before)
                } else if (diff / 60 < 60) { // 1 시간 미만
                    val minutes = diff / 60
                    val phrase = Phrase.from(context.resources.getText(R.string.minute_ago))
                    phrase.put("n", max(minutes, 1L).toString())
                    phrase.format().toString()
                } else if (diff / 60 / 60 < 24) { // 1 일 미만
                    val hours = diff / 60 / 60
                    val phrase = Phrase.from(context.resources.getText(R.string.hour_ago))
                    phrase.put("n", hours.toString())
                    phrase.format().toString()
                } else if (diff / 60 / 60 / 24 < 7) { // 7 일 미만
                    val days = diff / 60 / 60 / 24
                    val phrase = Phrase.from(context.resources.getText(R.string.day_ago))
                    phrase.put("n", days.toString())
                    phrase.format().toString()
                } else {
                    // Seven days or more switches to an absolute date in the
                    // notification_date_format pattern.
                    DateFormat.format(context.getString(R.string.notification_date_format), it.time)
                        .toString()
                }
                // The template reads message before the replace, so the result is the old text, a
                // space, then the age string.
                message.replace(0, message.length, "${message} $time")
            }
        }

        // Spans are set on this copy while offsets come from message; both hold the same text, so
        // the indexes line up.
        val titleText = SpannableString(message.toString())

        // 강조할 부분을 굵게 표시
        model.meta?.bold?.getText()?.let { text ->
            message.indexOf(text).takeIf { it >= 0 }?.let { start ->
                titleText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start.plus(text.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // 경과 시간은 회색으로 표시
        time?.let { text ->
            message.indexOf(text).let { start ->
                titleText.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.neutral_gray_500_s)),
                    start,
                    start.plus(text.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The bold span covers only the first match of the bold phrase and is skipped when it is
        // not found; the gray span starts at the first match of the age string.
        binding.titleText.text = titleText

        // New listeners on every bind make a recycled row act on the model now bound, not the one
        // it showed before.
        binding.root.setOnCreateContextMenuListener(ContextMenuListener(this, holder, model))
        binding.root.setOnClickListener(MessageClickListener(this, holder, model, message))
        binding.icon.setOnClickListener(ProfileClickListener(this, holder, model))
    }

    // Keeps the views found in onCreateViewHolder so binding does not search the view tree again.
    class ViewHolder(val binding: CardViews) : RecyclerView.ViewHolder(binding.root)

    // Implemented by the host; the message given to onMessageClick already ends with the appended
    // age.
    interface Listener {
        fun onProfileClick(model: NotificationModel)
        fun onMessageClick(model: NotificationModel, message: String)
        fun onDeleteClick(model: NotificationModel)
    }
}
