/*
 * A Runnable that does nothing, passed as the second action of the kick confirmation.
 */
package app.chatroom.recentspeaker

object NoOpRunnable : Runnable {
  override fun run() {}
}
