/*
 * Carries one nullable room id as a read-only value.
 */
package app.event

class RoomIdHolder(val roomId: String?)
