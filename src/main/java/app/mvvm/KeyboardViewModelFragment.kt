/*
 * A base for tab-page fragments that create their view model in onCreate through the abstract
 * createViewModel and, once the view exists, observe its errorLiveData and exceptionLiveData. Both
 * observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. Each emission
 * hides the shared loading dialog and passes an ErrorModel to ErrorModel.onErrorModel; exceptions
 * are first wrapped with defaultErrorModel. It also gives subclasses helpers to show or hide
 * loading, hide the soft keyboard and pop the back stack.
 */
package app.mvvm

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.ui.main.MainTabActivity
import app.ui.common.LoadingDialog
import app.webview.TabPageFragment

abstract class KeyboardViewModelFragment<VM : BaseViewModel<M>, M : BaseRepository>
    : TabPageFragment() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    /**
     * Built on first use, which must happen while the fragment is attached, because requireContext
     * throws otherwise.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext(), R.layout.waiting_dialog_layout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeErrors()
        observeExceptions()
    }

    fun hideLoading() {
        // The dialog is dismissed only while fragmentManager is non-null, so the call does nothing
        // once the fragment has no manager.
        fragmentManager?.run {
            loadingDialog.dismiss()
        }
    }

    fun showLoading() {
        loadingDialog.show()
    }

    fun setLoading(show: Boolean) {
        loadingDialog.show(show)
    }

    abstract fun createViewModel(): VM

    fun clearBackStack() {
        (activity as? MainTabActivity)?.apply {
                // Pops a single entry, and only when the host is a MainTabActivity; with any other
                // host nothing happens.
                supportFragmentManager?.popBackStack()
            }
    }
    fun hideKeyboard(view: View?) {
        val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // With a null view the window token passed is null; the flag 0 adds no extra hide options.
        inputManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    open fun observeErrors() {
        // viewLifecycleOwner throws if no view exists, so this must run from onViewCreated or
        // later.
        viewModel.errorLiveData
            .observe(viewLifecycleOwner, Observer { errorModel ->
                hideLoading()
                ErrorModel.onErrorModel(requireContext(), errorModel)
            })
    }

    /**
     * BaseViewModel에 선언된 exceptionLiveData 를 observe
     */
    open fun observeExceptions() {
        viewModel.exceptionLiveData
            .observe(viewLifecycleOwner, Observer { exception ->
                hideLoading()
                ErrorModel.onErrorModel(requireContext(),
                    ErrorModel.defaultErrorModel(exception))
            })
    }

}
