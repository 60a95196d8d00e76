/*
 * A Runnable whose run does nothing, for callbacks needing no action.
 */
package h.a.a.a.schedule.detail

object EmptyRunnable : Runnable {
	override fun run() = Unit
}
