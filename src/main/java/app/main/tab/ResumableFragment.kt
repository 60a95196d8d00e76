/*
 * Called on a fragment when it is shown again after a back stack pop or a mini player collapse.
 */
package app.main.tab

interface ResumableFragment {
	fun onFragmentResumed()
}
