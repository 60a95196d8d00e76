/*
 * Adapts a Kotlin function that takes a View into a View.OnClickListener, passing it each clicked
 * view.
 */
package app.profile

import android.view.View

internal class FunctionClickListener(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        function.invoke(v)
    }
}
