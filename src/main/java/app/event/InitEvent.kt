/*
 * Declares a stateless marker class; only its type carries meaning.
 */
package app.event

class InitEvent
