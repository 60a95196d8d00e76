/*
 * Empties the fragment's search field on click; SearchTextWatcher then restores the full cached
 * list.
 */
package app.invite

import android.view.View

class ClearInputListener(val fragment: InviteFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.inputField.setText("")
    }
}
