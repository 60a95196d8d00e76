/*
 * On construction it only computes the pixel value of 8 dp and discards the result.
 */
package app.voicechat.room

import app.util.IntentUtils

class ViewSetup {
    init {
        IntentUtils.dpToPx(8)
    }
}
