/*
 * Null-safe, case-sensitive prefix test; a null receiver gives false.
 */
package app.sticker.download

fun String?.startsWith(string: String): Boolean {
    return this != null && string.length <= this.length && this.regionMatches(0, string, 0, string.length, false)
}
