/*
 * No-op success callback that follow passes to postResponse.
 */
package app.follow

object FollowCallback : (Unit) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    override fun invoke(it: Unit) {
    }
}
