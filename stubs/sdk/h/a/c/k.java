// Stand-in for the tracking SDK of the app's maker, with only the members the app calls.
package h.a.c;

import java.util.UUID;

/** Id generator. */
public class k {
    /** A new random id; prefixed with the time for ids that should sort by creation. */
    public static String a(boolean timed) {
        String id = UUID.randomUUID().toString().replace("-", "");
        return timed ? Long.toString(System.currentTimeMillis(), 36) + id : id;
    }
}
