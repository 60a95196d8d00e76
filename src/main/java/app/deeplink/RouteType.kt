/*
 * Maps each route constant to one router instance, which is created reflectively when the enum is
 * initialized. routeAll tries the constants in declaration order and returns the first non-null
 * intent, or null if every router declines.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import app.shared.core.base.logging.Logger

enum class RouteType(
    routeClass: Class<out DeepLinkRouter>
) {
    ROOM(RoomRoute::class.java),
    LEAVE_ROOM(LeaveRoomRoute::class.java),
    PROFILE(ProfileRoute::class.java),
    SCHEDULE(ScheduleRoute::class.java),
    START_SCHEDULE(StartScheduleIntentFactory::class.java),
    ;

    private var handler: DeepLinkRouter? = null

    init {
        try {
            // newInstance needs an accessible no-argument constructor. If it throws, the exception
            // is logged and handler stays null, so makeIntent returns null for that constant and
            // routeAll skips it.
            handler = routeClass.newInstance()
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    fun makeIntent(context: Context, intent: Intent?, shouldRedirect: Boolean): Intent? {
        val inputHandler = handler ?: return null
        return inputHandler.route(context, intent, shouldRedirect)
    }

    companion object {
        fun routeAll(context: Context, intent: Intent?, shouldRedirect: Boolean): Intent? {
            return values()
                .firstNotNullOfOrNull { type ->
                    type.makeIntent(context, intent, shouldRedirect)
                }
        }
    }
}
