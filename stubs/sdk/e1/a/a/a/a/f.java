// Stand-in for the tooltip library (not served), with only the members the app calls.
package e1.a.a.a.a;

/** A tooltip on screen. */
public interface f {
    boolean isShown();
}
