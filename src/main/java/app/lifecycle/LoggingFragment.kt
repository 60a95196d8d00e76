package app.lifecycle

import a1.n.c.m
import a1.s.a.a
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shared.core.base.logging.Logger

/**
 * Fragment that logs each lifecycle callback.
 *
 * The callbacks override the base fragment's shrunk members directly; setting [K]
 * marks the callback as handled, as the base implementation would.
 */
open class LoggingFragment : m() {

    /**
     * Runs during construction, before any lifecycle callback, so K() here may still be null and
     * the short format is used.
     */
    init {
        Logger.d(false, formatLogMessage("onNew"))
    }

    /**
     * Formats a tagged log line. With K() null: "++ onCreate MyFragment(1234)". Otherwise the task
     * id and K()'s class and hash are added: "++ onCreate(7) MyFragment(1234) MainActivity(5678)".
     */
    fun formatLogMessage(method: String): String {
        val m = method
        // K() is read again for each argument below, so each value reflects the moment it is read.
        val message = if (K() == null) {
            String.format(
                "++ %s %s(%s)", m, this.javaClass.simpleName, this.hashCode()
            )
        } else {
            String.format(
                "++ %s(%s) %s(%s) %s(%s)",
                m,
                K()?.taskId,
                this.javaClass.simpleName,
                this.hashCode(),
                K()?.javaClass?.simpleName,
                K()?.hashCode()
            )
        }
        return message
    }

    // onAttach
    override fun q0(context: Context) {
        a.a(context)
        Logger.d(false, formatLogMessage("onAttach"))
        super.q0(context)
    }

    // onCreate
    override fun t0(savedInstanceState: Bundle?) {
        Logger.d(false, formatLogMessage("onCreate"))
        super.t0(savedInstanceState)
    }

    // onCreateView
    override fun x0(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d(false, formatLogMessage("onCreateView"))
        // No view is inflated here; subclasses that need one must override this.
        return null
    }

    // onViewCreated
    override fun R0(view: View, savedInstanceState: Bundle?) {
        Logger.d(false, formatLogMessage("onViewCreated"))
    }

    // onDestroy
    override fun y0() {
        Logger.d(false, formatLogMessage("onDestroy"))
        K = true
    }

    // onDestroyView
    override fun z0() {
        Logger.d(false, formatLogMessage("onDestroyView"))
        K = true
    }

    // onDetach
    override fun A0() {
        Logger.d(false, formatLogMessage("onDetach"))
        K = true
    }

    // onHiddenChanged
    override fun C0(hidden: Boolean) {
        Logger.d(false, formatLogMessage("onHiddenChanged : $hidden"))
    }

    // onPause
    override fun I0() {
        Logger.d(false, formatLogMessage("onPause"))
        K = true
    }

    // onResume
    override fun N0() {
        Logger.d(false, formatLogMessage("onResume"))
        K = true
    }

    // onSaveInstanceState
    override fun O0(outState: Bundle) {
        Logger.d(false, formatLogMessage("onSaveInstanceState"))

        // Never leave the saved state empty
        if (outState.isEmpty) {
            // Only added when nothing else was saved; existing entries are left untouched.
            outState.putBoolean("bug:fix", true)
        }
    }

    // onStart
    override fun P0() {
        Logger.d(false, formatLogMessage("onStart"))
        K = true
    }

    // onStop
    override fun Q0() {
        Logger.d(false, formatLogMessage("onStop"))
        K = true
    }
}
