/*
 * A bottom-sheet base with the same view model and error flow as the keyboard tab fragment.
 * onCreate creates the view model through createViewModel. onViewCreated registers error and
 * exception observers on viewLifecycleOwner, and each observer dismisses the loading dialog before
 * showing the error through ErrorModel.onErrorModel. Subclasses that override observeErrors or
 * observeExceptions replace that handling. The loading dialog is lazily created, so it needs an
 * attached context on first use.
 */
package app.mvvm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ErrorModel
import app.lifecycle.BaseBottomSheet
import app.ui.common.LoadingDialog

abstract class ViewModelFragment<VM : BaseViewModel<M>, M : BaseRepository>
    : BaseBottomSheet() {

    lateinit var viewModel: VM

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext(), R.layout.waiting_dialog_layout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors()
        observeExceptions()
    }

    /**
     * Dismisses only the loading dialog, not the bottom sheet itself; hideLoading is an alias for
     * it.
     */
    fun onDismiss() {
        loadingDialog.dismiss()
    }

    fun hideLoading() = onDismiss()

    fun showLoading() {
        loadingDialog.show()
    }

    abstract fun createViewModel(): VM

    open fun observeErrors() {
        viewModel.errorLiveData
            .observe(viewLifecycleOwner, Observer { errorModel ->
                onDismiss()
                ErrorModel.onErrorModel(requireContext(), errorModel)
            })
    }

    /**
     * BaseViewModel에 선언된 exceptionLiveData 를 observe
     */
    open fun observeExceptions() {
        viewModel.exceptionLiveData
            .observe(viewLifecycleOwner, Observer { exception ->
                onDismiss()
                ErrorModel.onErrorModel(requireContext(),
                    ErrorModel.defaultErrorModel(exception))
            })
    }

}
