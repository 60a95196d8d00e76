package app.mobile.client.ui.presenter

import android.os.Bundle
import app.presenter.BaseView

/**
 * A screen whose logic sits in the presenter that [createPresenter] makes; the presenter follows
 * the screen's start, stop and destroy.
 */
abstract class BaseActivity : app.webview.BaseActivity() {

    lateinit var presenter: BaseView.LifecycleCallbacks
        private set

    abstract fun createPresenter(): BaseView.LifecycleCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
