/*
 * Activity lifecycle stages that BaseActivityHelper stores as its lastEvent.
 */
package app.lifecycle

enum class LifecycleEvent {
    onCreate, onStart, onResume, onPause, onStop, onDestroy
}
