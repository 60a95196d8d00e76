/*
 * Gives each main tab a position. SCHEDULE is declared last but holds position 0, so a tab's
 * ordinal differs from its position.
 */
package app.main.tab

enum class MainTab(val position: Int) {
    FEED(1),
    FRIENDS(2),
    SCHEDULE(0);
}
