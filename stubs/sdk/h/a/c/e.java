// Stand-in for the tracking SDK of the app's maker, with only the members the app calls.
package h.a.c;

import android.util.Log;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/** Drops a log that finds the send queue full. */
public class e implements RejectedExecutionHandler {
    public e(f tracker) {}

    @Override public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Log.w(f.g, "send queue full, log dropped");
    }
}
