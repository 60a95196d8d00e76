/*
 * Adapts an optional Runnable into a dialog button listener, ignoring which button was clicked.
 */
package app.ui.common

import android.content.DialogInterface

class RunnableClickListener(val callback: Runnable?) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        callback?.run()
    }
}
