// Stand-in for the tooltip library (not served), with only the members the app calls.
package e1.a.a.a.a;

/** Where the tooltip sits next to its anchor. */
public enum e {
    LEFT, RIGHT, TOP, BOTTOM, CENTER
}
