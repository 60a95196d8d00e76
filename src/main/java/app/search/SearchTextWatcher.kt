/*
 * After every edit, shows the action icon only when the field has text, and pushes the current
 * text, even when empty, to the fragment's focus subject.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(private val fragment: SearchFragment): TextWatcher {

    /**
     * Unused callbacks required by TextWatcher.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        fragment.binding.actionIcon.visibility = if (editable.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        editable?.toString()?.let {
            fragment.focusSubject.onNext(it)
        }
    }
}
