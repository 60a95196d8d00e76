// Stand-in for the tracking SDK of the app's maker, with only the members the app calls.
package h.a.c;

/** The session: its ids (a TSID, b SUID) are renewed after the timeout without activity. */
public class g {
    public static class Ids {
        public final String a = k.a(false), b = k.a(false);
    }

    public Ids a_4 = new Ids();
    private final long timeout;
    private long last = System.currentTimeMillis();

    public g(f tracker, int timeoutSeconds) {
        timeout = timeoutSeconds * 1000L;
    }

    /** Marks activity now; a session idle past the timeout starts anew. */
    public synchronized Ids touch() {
        long now = System.currentTimeMillis();
        if (now - last > timeout) a_4 = new Ids();
        last = now;
        return a_4;
    }
}
