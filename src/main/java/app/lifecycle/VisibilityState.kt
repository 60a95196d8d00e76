/*
 * Two-value flag that BaseActivityHelper uses to gate key event dispatch.
 */
package app.lifecycle

enum class VisibilityState {
    Visible, Invisible
}
