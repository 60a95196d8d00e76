/*
 * On an Enter key press, pushes non-blank search text to the fragment's input and focus subjects,
 * then hides the keyboard even when the text was blank.
 */
package app.search

import android.view.KeyEvent
import android.view.View

class SearchKeyListener(val fragment: SearchFragment): View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down event counts, so one press is not handled twice.
        if (keyCode==KeyEvent.KEYCODE_ENTER && event?.action==KeyEvent.ACTION_DOWN) {
            fragment.binding.searchField.text?.toString()
                ?.takeIf{it.trim().isNotEmpty()}
                ?.apply {
                    fragment.inputSubject.onNext(this)
                    fragment.focusSubject.onNext(this)
                }
            fragment.hideKeyboard(fragment.binding.searchField)
        }
        // Returning false leaves the event to the field's default handling.
        return false
    }
}
