/*
 * Turns the first occurrence of a phrase in a TextView's text into a link that opens a URL through
 * the external link opener.
 */
package textlink

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.sticker.download.ExternalLinkOpener

/**
 * Makes [key], where it stands in the text, a link that opens [url].
 */
fun TextView.setLinkText(key: String, url: String, context: Context) {
    val start = text.indexOf(key)
    // Text without the phrase stays as it was.
    if (start < 0) return
    text = SpannableString(text).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ExternalLinkOpener.open(context, url)
            }
        }, start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // The span only receives taps once the view uses a link movement method.
    movementMethod = LinkMovementMethod.getInstance()
}
