// Stand-in for the tracking SDK of the app's maker, with only the members the app calls.
package h.a.c;

import com.kakao.tiara.data.ContentList;
import com.kakao.tiara.data.Meta;
import com.kakao.tiara.data.ViewImpContent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds one log; track() records it with the hub. */
public class l {
    private final i tracker;
    private final Map<String, Object> event = new LinkedHashMap<>();

    /** A page log, as l.c builds. */
    public l(i tracker, String action) { this(tracker, "page", action); }

    private l(i tracker, String type, String action) {
        this.tracker = tracker;
        event.put("type", type);
        event.put("action", action);
    }

    public static l b(i tracker, String action) { return new l(tracker, "event", action); }
    public static l c(i tracker, String action) { return new l(tracker, "page", action); }
    public static l d(i tracker, String action) { return new l(tracker, "viewimp", action); }

    public l page(String page) { event.put("page", page); return this; }
    public l pageMeta(Meta meta) { event.put("pageMeta", meta); return this; }
    public l eventMeta(Meta meta) { event.put("eventMeta", meta); return this; }
    public l customProps(Map<String, Object> props) { event.put("props", new HashMap<>(props)); return this; }
    public l viewImpContents(ContentList<ViewImpContent> contents) {
        event.put("viewImpContents", new ArrayList<>(contents.getContents()));
        return this;
    }

    public void track() {
        f hub = f.b.a;
        event.put("tracker", tracker.a);
        if (tracker.d != null) {
            event.put("user", tracker.d.l);
            event.put("account", tracker.d.n);
        }
        event.put("tuid", hub.d.a);
        event.put("uuid", hub.d.b);
        if (hub.e != null) event.put("session", hub.e.touch().a);
        f.record(event);
    }
}
