/*
 * Reports throwables to Firebase Crashlytics after first attaching breadcrumb log lines about the
 * current screen, memory and running processes. Breadcrumb gathering sits in its own try, so a
 * failure there is only printed and recordException still runs afterwards.
 */
package app.platform

import android.app.ActivityManager
import android.content.Context
import app.lifecycle.ActivityTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kakao.mmoa.application.GlobalApplication

object CrashLogger {

    /**
     * 실행 중인 프로세스 이름들을 ';'로 이어 붙여 반환한다.
     */
    fun getRunningProcessNames(context: Context): String {
        // Each name is followed by a separator, so processes a and b give "a;b;". A null service
        // or process list yields an empty string.
        val stringBuilder = StringBuilder()
        val processInfo =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses

        if (processInfo != null) {
            for (aProcessInfo in processInfo) {
                stringBuilder.append(aProcessInfo.processName).append(";")
            }
        }

        return stringBuilder.toString()
    }

    /**
     * Generates a one-argument overload for Java callers.
     */
    @JvmOverloads
    fun logException(e: Throwable?, isCriticalError: Boolean = false) {
        try {
            val tracker = ActivityTracker.getInstance()

            // The live activity wins. The class of the activity about to start is logged only when
            // no activity is set, and nothing is logged when both are null.
            when {
                tracker.activity != null -> {
                    FirebaseCrashlytics.getInstance().log(
                        "Current Activity : ${tracker.activity?.javaClass?.simpleName}"
                    )
                }
                tracker.activityClass != null -> {
                    FirebaseCrashlytics.getInstance().log(
                        "Will Be Current Activity : ${tracker.activityClass?.simpleName}"
                    )
                }
            }

            val runtime = Runtime.getRuntime()
            val maxHeap = runtime.maxMemory()
            // Heap in use is total minus free, in bytes. For example, 64 MB total with 16 MB free
            // logs 48 MB.
            val allocated = runtime.totalMemory() - runtime.freeMemory()

            val outInfo = ActivityManager.MemoryInfo()
            val am =
                GlobalApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // When the service lookup gives null, outInfo keeps its default values and those are
            // logged.
            am?.getMemoryInfo(outInfo)

            FirebaseCrashlytics.getInstance().log("Used Memory : $allocated")
            FirebaseCrashlytics.getInstance().log("Max Memory : $maxHeap")
            FirebaseCrashlytics.getInstance().log("Avaliable Memory : ${outInfo.availMem}")
            FirebaseCrashlytics.getInstance().log("process name : ${getRunningProcessNames(GlobalApplication.instance)}")

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The exception is recorded only when it is non-null.
        e?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
