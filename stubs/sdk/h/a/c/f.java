// Stand-in for the tracking SDK of the app's maker, with only the members the app calls.
package h.a.c;

import android.content.Context;
import android.util.Log;
import com.kakao.tiara.data.Install;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/** The tracking hub: trackers by name, device settings, session, stored values. */
public class f {
    public static final String g = "Tiara";
    private static final String PREFS = "tiara";

    public static class b {
        public static final f a = new f();
    }

    /** The last 100 logs recorded, oldest first. */
    public static final LinkedList<Map<String, Object>> events = new LinkedList<>();

    public final Map<String, i> a = new HashMap<>();
    public boolean b_3;
    public Context c;
    public final Settings d = new Settings();
    public g e;
    public ThreadPoolExecutor f_2;

    /** Device ids (a tuid, b uuid, c install date), app version d, deployment e, install data and flags. */
    public static class Settings {
        public String a, b, c, d, e;
        public Install f;
        public int g;
        public boolean h, i, j;
        public Object k;
    }

    /** A stored value, or null. */
    public String c(String key) {
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void f(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Records a log: written to the device log and kept in events. */
    static void record(Map<String, Object> event) {
        Log.i(g, event.toString());
        synchronized (events) {
            events.add(event);
            if (events.size() > 100) events.removeFirst();
        }
    }
}
