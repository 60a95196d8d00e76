// Stand-in for the tracking SDK of the app's maker, with only the members the app calls.
package h.a.c;

import java.util.HashMap;

/** Tracker settings. */
public class h {
    public final b a;

    public h(b builder, Object unused) {
        a = builder;
    }

    /** a, b counts; c phase; d sign-in token; e app key; f user params. */
    public static class b {
        public int a, b;
        public String c, d, e;
        public HashMap<String, String> f = new HashMap<>();
    }
}
