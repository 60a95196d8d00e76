/*
 * A PrefsCache bound to its own file name, adding no members.
 */
package app.preferences

class NotDeletePreference : PrefsCache(FILE_NAME) {
    companion object {
        private const val FILE_NAME = "notDelete.preference"
    }
}
