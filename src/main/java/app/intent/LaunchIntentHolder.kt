/*
 * Holds one nullable launch Intent in a process-wide object that any code can read or replace.
 */
package app.intent

import android.content.Intent

/**
 * Intent를 보관함.
 */
object LaunchIntentHolder {
    var launchIntent: Intent? = null
}
