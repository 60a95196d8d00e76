/*
 * Callback contract delivering one keyword string to an implementer.
 */
package app.search

//
// SearchInputCallback
//
interface SearchInputCallback {
    fun onKeyword(keyword: String)
}
