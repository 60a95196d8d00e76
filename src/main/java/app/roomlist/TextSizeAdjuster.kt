package app.roomlist

import android.util.TypedValue
import android.widget.TextView

// Shrinks the title back when it wraps onto two lines
class TextSizeAdjuster(private val textView: TextView) : Runnable {
    /**
     * Only exactly two lines shrinks the text; one line keeps 15dp.
     */
    override fun run() {
        if (textView.lineCount == 2) textView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            13f
        )
    }

}
