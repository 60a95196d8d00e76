/*
 * A Runnable whose run does nothing, shared as a single object.
 */
package app.main.tab

object NoOpRunnable : Runnable {
    override fun run() {
    }
}
