/*
 * Forwards view clicks to the target ErrorView's current retryListener, if one is set.
 */
package app.ui.common

import android.view.View

class RetryClickListener(val target : ErrorView) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.retryListener?.onClick(view)
    }

}
