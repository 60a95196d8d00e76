/*
 * An activity that reports ScreenPage.NOT_PAGE as its page log. Its view model is resolved at once
 * through ViewModelLazy, using this activity's own store and default factory, so it is kept in
 * that store.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelLazy
import app.mvvm.BaseActivity
import app.tracking.ScreenPage

class FollowViewModelFragment : BaseActivity<FollowViewModel, FollowViewState>() {

	override fun getPageLog(): ScreenPage {
		return ScreenPage.NOT_PAGE
	}

	override fun createViewModel(): FollowViewModel {
		return ViewModelLazy(FollowViewModel::class, ActivityViewModelStoreProducer(this), ActivityDefaultFactoryProducer(this)).value
	}
}
