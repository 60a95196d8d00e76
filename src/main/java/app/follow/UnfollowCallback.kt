package app.follow

/**
 * No-op success callback that unfollow passes to postResponse.
 */
object UnfollowCallback : (Unit) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    override fun invoke(it: Unit) {
    }
}
