/*
 * Runnable that asks the input method service to show the soft keyboard for a view, and does
 * nothing if the service is not an InputMethodManager.
 */
package app.lifecycle

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class ShowKeyboardTask(val helper: BaseActivityHelper, val view: View) : Runnable {
    override fun run() {
        val inputManager = helper.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
