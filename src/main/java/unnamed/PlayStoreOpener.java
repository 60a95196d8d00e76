/*
 * Provides two shared Runnable instances that end the session. openStoreTask (kind 0) opens this
 * app's store details page on the current activity, then calls clearSessionAndExit. dismissTask
 * (kind 1) only calls clearSessionAndExit.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.lifecycle.ActivityTracker;
import app.sticker.download.LogoutManager;

import com.kakao.mmoa.application.GlobalApplication;

public final class PlayStoreOpener implements Runnable {
    public static final PlayStoreOpener openStoreTask = new PlayStoreOpener(0);
    public static final PlayStoreOpener dismissTask = new PlayStoreOpener(1);
    public final int kind;

    @Override
    public final void run() {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }

            LogoutManager.instance.clearSessionAndExit();
            return;
        }

        ActivityTracker tracker = ActivityTracker.instance;

        // Creates the shared ActivityTracker lazily. The second null check inside the lock stops
        // two threads that both saw null from each creating one.
        if (tracker == null) {
            synchronized (ActivityTracker.lock) {
                tracker = ActivityTracker.instance;

                if (tracker == null) {
                    tracker = new ActivityTracker();
                    ActivityTracker.instance = tracker;
                }
            }
        }

        Activity activity = tracker.getActivity();

        // With no tracked activity the store page is skipped, but the session is still cleared
        // below.
        if (activity != null) {
            Intent playStoreIntent = new Intent("android.intent.action.VIEW");
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append("https://play.google.com/store/apps/details?id=");
            // The page is keyed by this app's own package name, read from the global application
            // instance.
            uriBuilder.append(GlobalApplication.Companion.getInstance().getPackageName());
            String requestPath = uriBuilder.toString();
            Uri uri0 = Uri.parse(requestPath);
            playStoreIntent.setData(uri0);
            activity.startActivity(playStoreIntent);
        }

        LogoutManager.instance.clearSessionAndExit();
    }

    public PlayStoreOpener(int kind) {
        this.kind = kind;
    }
}
