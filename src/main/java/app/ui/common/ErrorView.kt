/*
 * Shows and hides an error panel inflated on first use from a ViewStub. Its retry button forwards
 * clicks through RetryClickListener to whatever retryListener holds at click time. On every call,
 * showError hides the message text and reveals the retry button, the image and the panel.
 */
package app.ui.common

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ErrorModel

class ErrorView(private val stub : ViewStub?) {
    var view: View? = null
    private var messageView: TextView? = null

    /**
     * 재시도 버튼 클릭 핸들러를 정의한다.
     */
    var retryListener: View.OnClickListener? = null

    @JvmOverloads
    fun showError(errorModel: ErrorModel? = null) {
        if (view == null) {
            // After inflating, a ViewStub leaves its parent, so this check inflates at most once.
            if (stub != null && stub.parent != null) {
                view = stub.inflate()
                messageView = view?.findViewById(R.id.tv_exception)

                view?.findViewById<View>(R.id.bt_retry)?.setOnClickListener(RetryClickListener(this))
            }
        }

        messageView?.visibility = View.GONE

        if (view != null) {
            val tv_text: TextView? = view?.findViewById(R.id.tv_text)
            val bt_retry: View? = view?.findViewById(R.id.bt_retry)
            val iv_empty_view: View? = view?.findViewById(R.id.iv_empty_view)
            bt_retry?.visibility = View.VISIBLE
            iv_empty_view?.visibility = View.VISIBLE
            if (view == null || view!!.visibility != View.VISIBLE) view?.visibility = View.VISIBLE
        }
    }

    fun show() = showError()

    fun hide() {
        if (view == null) return

        if (view!!.visibility != View.GONE) view?.visibility = View.GONE
    }
}
