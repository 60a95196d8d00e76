/*
 * Opens the screen named by the target string for a push, whatever the id. Each of ids 0, 1 and 2
 * runs the same steps. It gets the shared ActivityTracker, creating it if needed, takes its
 * current activity and, if there is one, navigates to target with the label "push". When no
 * activity is tracked, the action does nothing. Any other id throws a NullPointerException.
 */
package unnamed;

import android.app.Activity;

import app.lifecycle.ActivityTracker;
import app.sticker.download.Navigator;

public final class PushNotifyAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int id;
    public final Object target;

    public PushNotifyAction(int i, Object obj) {
        super(0);
        this.id = i;
        this.target = obj;
    }

    @Override
    public final kotlin.Unit invoke() {
        int i = this.id;
        if (i == 0) {
            // lazily creates the shared tracker
            ActivityTracker companion = ActivityTracker.instance;
            if (companion == null) {
                // The instance is read again under the lock. If two threads both saw null, the
                // second one then finds the tracker the first created and does not build another.
                synchronized (ActivityTracker.lock) {
                    companion = ActivityTracker.instance;
                    if (companion == null) {
                        companion = new ActivityTracker();
                        ActivityTracker.instance = companion;
                    }
                }
            }
            Activity activity = companion.getActivity();
            // With no current activity the navigation is skipped silently.
            if (activity != null) {
                new Navigator(activity, null).navigateTo((String) this.target, "push");
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            // Same steps as id 0.
            ActivityTracker companion2 = ActivityTracker.instance;
            if (companion2 == null) {
                synchronized (ActivityTracker.lock) {
                    companion2 = ActivityTracker.instance;
                    if (companion2 == null) {
                        companion2 = new ActivityTracker();
                        ActivityTracker.instance = companion2;
                    }
                }
            }
            Activity activity2 = companion2.getActivity();
            if (activity2 != null) {
                new Navigator(activity2, null).navigateTo((String) this.target, "push");
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 2) {
            // Same steps as id 0.
            ActivityTracker companion3 = ActivityTracker.instance;
            if (companion3 == null) {
                synchronized (ActivityTracker.lock) {
                    companion3 = ActivityTracker.instance;
                    if (companion3 == null) {
                        companion3 = new ActivityTracker();
                        ActivityTracker.instance = companion3;
                    }
                }
            }
            Activity activity3 = companion3.getActivity();
            if (activity3 != null) {
                new Navigator(activity3, null).navigateTo((String) this.target, "push");
            }
            return kotlin.Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
