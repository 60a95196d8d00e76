/*
 * Declares progress show and hide for a view, plus nested lifecycle callbacks that BasePresenter
 * implements.
 */
package app.presenter

interface BaseView {

    interface LifecycleCallbacks {
        fun onStart()
        fun onStop()
        fun onDestroy()
    }

    fun showProgress()
    fun hideProgress()
}
