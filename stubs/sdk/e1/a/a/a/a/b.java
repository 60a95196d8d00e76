// Stand-in for the tooltip library (not served), with only the members the app calls.
package e1.a.a.a.a;

/** Floating animation settings; a builder that is done has c set. */
public class b {
    /** The default animation, already done. */
    public static final b d = new b();

    static {
        d.c = true;
    }

    public boolean c;
}
