/*
 * Declares a single no-argument refresh callback for implementers to provide.
 */
package app.main.tab

interface Refreshable {
    fun refresh()
}
