/*
 * Declares a marker class with no fields; instances differ only by type.
 */
package app.event

class ReconnectEvent
