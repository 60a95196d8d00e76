package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shared.core.base.logging.Logger

/**
 * Fragment that logs each lifecycle callback.
 *
 * Each callback logs, then runs the base fragment's own.
 */
open class LoggingFragment : Fragment() {

    /**
     * Runs during construction, before any lifecycle callback, so activity here may still be null and
     * the short format is used.
     */
    init {
        Logger.d(false, formatLogMessage("onNew"))
    }

    /**
     * Formats a tagged log line. With activity null: "++ onCreate MyFragment(1234)". Otherwise the task
     * id and activity's class and hash are added: "++ onCreate(7) MyFragment(1234) MainActivity(5678)".
     */
    fun formatLogMessage(method: String): String {
        val m = method
        // activity is read again for each argument below, so each value reflects the moment it is read.
        val message = if (activity == null) {
            String.format(
                "++ %s %s(%s)", m, this.javaClass.simpleName, this.hashCode()
            )
        } else {
            String.format(
                "++ %s(%s) %s(%s) %s(%s)",
                m,
                activity?.taskId,
                this.javaClass.simpleName,
                this.hashCode(),
                activity?.javaClass?.simpleName,
                activity?.hashCode()
            )
        }
        return message
    }

    // onAttach
    override fun onAttach(context: Context) {
        LocalBroadcastManager.getInstance(context)
        Logger.d(false, formatLogMessage("onAttach"))
        super.onAttach(context)
    }

    // onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d(false, formatLogMessage("onCreate"))
        super.onCreate(savedInstanceState)
    }

    // onCreateView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d(false, formatLogMessage("onCreateView"))
        // No view is inflated here; subclasses that need one must override this.
        return null
    }

    // onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d(false, formatLogMessage("onViewCreated"))
        super.onViewCreated(view, savedInstanceState)
    }

    // onDestroy
    override fun onDestroy() {
        Logger.d(false, formatLogMessage("onDestroy"))
        super.onDestroy()
    }

    // onDestroyView
    override fun onDestroyView() {
        Logger.d(false, formatLogMessage("onDestroyView"))
        super.onDestroyView()
    }

    // onDetach
    override fun onDetach() {
        Logger.d(false, formatLogMessage("onDetach"))
        super.onDetach()
    }

    // onHiddenChanged
    override fun onHiddenChanged(hidden: Boolean) {
        Logger.d(false, formatLogMessage("onHiddenChanged : $hidden"))
        super.onHiddenChanged(hidden)
    }

    // onPause
    override fun onPause() {
        Logger.d(false, formatLogMessage("onPause"))
        super.onPause()
    }

    // onResume
    override fun onResume() {
        Logger.d(false, formatLogMessage("onResume"))
        super.onResume()
    }

    // onSaveInstanceState
    override fun onSaveInstanceState(outState: Bundle) {
        Logger.d(false, formatLogMessage("onSaveInstanceState"))

        // Never leave the saved state empty
        if (outState.isEmpty) {
            // Only added when nothing else was saved; existing entries are left untouched.
            outState.putBoolean("bug:fix", true)
        }
        super.onSaveInstanceState(outState)
    }

    // onStart
    override fun onStart() {
        Logger.d(false, formatLogMessage("onStart"))
        super.onStart()
    }

    // onStop
    override fun onStop() {
        Logger.d(false, formatLogMessage("onStop"))
        super.onStop()
    }
}
