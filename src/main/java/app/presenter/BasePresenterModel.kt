/*
 * Holds the owning presenter, which BasePresenter's init sets, and an active flag that starts
 * true.
 */
package app.presenter

abstract class BasePresenterModel {
    lateinit var presenter: BasePresenter<*, *>
    var active: Boolean = true
}
