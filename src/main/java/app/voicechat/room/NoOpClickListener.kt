/*
 * A single shared click listener that does nothing on any click.
 */
package app.voicechat.room

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
