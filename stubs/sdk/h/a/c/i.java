// Stand-in for the tracking SDK of the app's maker, with only the members the app calls.
package h.a.c;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A named tracker and its user. */
public class i {
    public final String a;
    public final h b;
    public User d = new User();

    public i(String name, h settings) {
        a = name;
        b = settings;
        d.r = new HashMap<>(settings.a.f);
        d.l = d.r.get("id");
    }

    /** l the app's user id, n the sign-in account id, r user params. */
    public class User {
        public String l, n;
        public Map<String, String> r;

        /** Records the user's current ids. */
        public void b() {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("type", "user");
            event.put("tracker", a);
            event.put("user", l);
            event.put("account", n);
            event.put("userProps", new HashMap<>(r));
            f.record(event);
        }
    }
}
