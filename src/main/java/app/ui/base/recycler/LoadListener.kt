/*
 * Single-method callback interface whose onLoaded takes no arguments.
 */
package app.ui.base.recycler

interface LoadListener {
    fun onLoaded()
}
