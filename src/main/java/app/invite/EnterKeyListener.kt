/*
 * Treats every Enter key event as consumed, so Enter never reaches the search field's default
 * handling.
 */
package app.invite

import android.view.KeyEvent
import android.view.View

object EnterKeyListener : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_ENTER
    }
}
