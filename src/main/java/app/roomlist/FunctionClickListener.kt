/*
 * Turns a function of View into a click listener that calls it.
 */
package app.roomlist

import android.view.View

class FunctionClickListener(
    private val function: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        function.invoke(view)
    }

}
