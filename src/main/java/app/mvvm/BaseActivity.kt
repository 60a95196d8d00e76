/*
 * Base screen that builds its view model in onCreate and connects the model's error and exception
 * LiveData to one shared handler. Each observer dismisses the loading dialog before showing the
 * error, so a failed request does not leave the spinner on screen. Subclasses supply the model
 * through createViewModel and may override either observe method.
 */
package app.mvvm

import android.os.Bundle
import androidx.lifecycle.Observer
import app.webview.BaseActivity as AppActivity
import app.ui.common.LoadingDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ErrorModel

abstract class BaseActivity<VM : BaseViewModel<M>, M : BaseRepository> : AppActivity() {
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this, R.layout.waiting_dialog_layout)
    }
    lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    fun showLoading() {
        loadingDialog.show()
    }

    fun onDismiss() {
        loadingDialog.dismiss()
    }

    fun hideLoading() = onDismiss()

    open fun observeErrors() {
        viewModel.errorLiveData.observe(this, Observer<ErrorModel> { errorModel ->
            onDismiss()
            ErrorModel.onErrorModel(this@BaseActivity, errorModel)
        })
    }

    open fun observeExceptions() {
        viewModel.exceptionLiveData.observe(this, Observer<Exception> { exception ->
            onDismiss()
            ErrorModel.onErrorModel(this@BaseActivity, ErrorModel.defaultErrorModel(exception))
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the observe calls, which read the lateinit viewModel and would throw if
        // it were still unset.
        viewModel = createViewModel()
        observeErrors()
        observeExceptions()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
