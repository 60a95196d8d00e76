package app.sticker.download

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

class NewlineFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Return value of null means the entire edit is acceptable.
        // return: String, SpannableString, SpannableStringBuilder, null
        if (source != null && dest != null) {
            // If the edit leaves the field empty, the replacement is empty text.
            if (dest.replaceRange(dstart, dend, source).isEmpty()) {
                return ""
            }
            if (source.contains("\n")) {
                // Removes every newline. Converting to String drops any spans on the source.
                return source.toString().replace("\n", "")
            }
            SpannableStringBuilder()
        }
        // A null return accepts the edit as typed.
        return source
    }
}
