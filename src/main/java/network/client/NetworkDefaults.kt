/*
 * Holds one shared constant, zero, in the interface's companion object.
 */
package network.client

interface NetworkDefaults {
    companion object {
        const val defaultValue = 0
    }
}
