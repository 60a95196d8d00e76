/*
 * A Runnable that dispatches on a private code: 0 runs exitRoom, 1 runs leaveRoom, and any other
 * code does nothing.
 */
package app.voicechat.room

class ActionRunnable private constructor(private val code: Int) : Runnable {
    override fun run() {
        when (code) {
            0 -> exitRoom()
            1 -> leaveRoom()
        }
    }

    private fun exitRoom() {
    }

    private fun leaveRoom() {
    }

    /**
     * The constructor is private, so only these two shared instances exist.
     */
    companion object {
        @JvmField
        val EXIT_ROOM = ActionRunnable(0)

        @JvmField
        val LEAVE_ROOM = ActionRunnable(1)
    }
}
