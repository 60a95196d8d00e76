// Stand-in for the tooltip library (not served), with only the members the app calls.
package e1.a.a.a.a;

import android.view.View;

/** Tooltip settings, filled field by field; a() refuses changes once the tooltip is built. */
public class c {
    /** Text. */
    public CharSequence b;
    /** Anchor view. */
    public View c;
    /** Side of the anchor. */
    public e d;
    /** Close policy bits, see {@link d}. */
    public int e;
    /** Time shown in ms; 0 keeps it until it is closed. */
    public long f;
    /** Overlay flag. */
    public boolean g;
    /** Maximum width in px; 0 or less for none. */
    public int h;
    /** Style of the text bubble. */
    public int i;
    /** Id. */
    public int j;
    /** Fade-out time in ms. */
    public long k = 200L;
    /** Built. */
    public boolean l;
    /** Arrow flag. */
    public boolean m = true;
    /** Floating animation. */
    public b n;

    public void a() {
        if (l) throw new IllegalStateException("Builder cannot be modified");
    }

    public c maxWidth(int width) {
        a();
        h = width;
        return this;
    }
}
