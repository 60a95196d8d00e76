// Stand-in for the tooltip library (not served), with only the members the app calls.
package e1.a.a.a.a;

/**
 * Close policy bits: 2 closes on a touch inside the tooltip, 4 on a touch outside; 8 and 0x10
 * consume that touch inside and outside.
 */
public class d {
    public int a;
}
