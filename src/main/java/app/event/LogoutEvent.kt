/*
 * Declares an empty marker class whose instances hold no data at all.
 */
package app.event

class LogoutEvent
