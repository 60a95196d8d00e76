// Stand-in for the tracking SDK of the app's maker, with only the members the app calls.
package h.a.c;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the session alive while activities come to the front. */
public class d implements Application.ActivityLifecycleCallbacks {
    private final f a;

    public d(f tracker) {
        a = tracker;
    }

    @Override public void onActivityResumed(Activity activity) {
        if (a.e != null) a.e.touch();
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
