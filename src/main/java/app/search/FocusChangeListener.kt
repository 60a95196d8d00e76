/*
 * Switches the search fragment to its result view whenever the watched view gains focus.
 */
package app.search

import android.view.View

class FocusChangeListener(val fragment: SearchFragment): View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.showSearchResultFragment()
        }
    }
}
