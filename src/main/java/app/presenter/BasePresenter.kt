/*
 * Links a view to a model. Construction sets the model's presenter back-reference, and onStop
 * marks the model inactive, while onStart and onDestroy do nothing.
 */
package app.presenter

abstract class BasePresenter<out V : BaseView, out M : BasePresenterModel>(@JvmField val view: V, @JvmField val model: M) : BaseView.LifecycleCallbacks {

    init {
        model.presenter = this
    }

    override fun onStop() {
        model.active = false
    }

    override fun onStart() {

    }

    override fun onDestroy() {

    }

    abstract fun dispatch(what: Int, vararg args: Any)
}
