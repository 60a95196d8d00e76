/*
 * Runs the leave callback's notification, which invokes the optional leave handler.
 */
package app.voicechat.room

class LeaveRoomCallbackContinuation(private val leaveCallback: LeaveRoomContinuation.LeaveRoomCallback) {
    fun run() {
        leaveCallback.notifyLeave()
    }
}
