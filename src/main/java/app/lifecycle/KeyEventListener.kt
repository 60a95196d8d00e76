/*
 * Receives key events; BaseActivity implements it by forwarding them to its helper.
 */
package app.lifecycle

import android.view.KeyEvent

interface KeyEventListener {
    fun handleKeyEvent(event: KeyEvent)
}
