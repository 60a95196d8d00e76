/*
 * Builds and updates a placeholder panel with an optional message, icon and button, inflated
 * lazily from a ViewStub or from R.layout.empty_view. Setters store text and mark needsRefresh,
 * but nothing is created until refresh runs. On its first run, refresh inflates the views and
 * applies the constructor's type. It then pushes the stored message, image and button text into
 * the views and makes the panel visible. Callers chain setters, call refresh, and call hide to
 * collapse the panel; applyState can switch type later, but the next refresh with needsRefresh set
 * shows or hides the icon and button from the stored content alone.
 */
package app.ui.common

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R

class EmptyView(
    context: Context,
    stub: ViewStub?,
    type: EmptyViewType,
    stubLayoutRes : Int = 0,
    actionTypes: Int = 0
) {
    private var context : Context
    private var stub : ViewStub?
    private var type : EmptyViewType
    private var imageRes = -1
    private var messageText: String? = null
    private var buttonText: String? = null
    /**
     * Attached to the button only inside refresh, when needsRefresh is set and buttonText is
     * non-empty; assigning it does not mark the view for refresh.
     */
    var buttonListener: View.OnClickListener? = null

    /**
     * The setters set this and the end of refresh clears it; it starts true, so the first refresh
     * always pushes the stored content.
     */
    var needsRefresh = true

    private var view: View? = null
    private var message: TextView? = null
    private var icon: ImageView? = null
    private var button: MaterialButton? = null
    private var stubLayoutRes = 0

    fun hide() {
        if(view == null) return

        if(view!!.visibility != View.GONE) view!!.visibility = View.GONE
    }

    /**
     * Returns without effect until refresh has created the views. Example: MESSAGE_WITH_IMAGE with
     * imageRes -1 hides the icon, since only a positive resource id counts as an image.
     */
    fun applyState(newType: EmptyViewType) {
        if(view == null) return


        when (newType) {
            EmptyViewType.MESSAGE_ONLY -> {
                icon?.visibility = View.GONE
                button?.visibility = View.GONE
            }
            EmptyViewType.MESSAGE_WITH_IMAGE -> {
                icon?.visibility = if (imageRes > 0) View.VISIBLE else View.GONE
                button?.visibility = View.GONE
            }
            EmptyViewType.MESSAGE_WITH_BUTTON -> {
                icon?.visibility = View.GONE
                button?.visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            EmptyViewType.MESSAGE_WITH_IMAGE_AND_BUTTON -> {
                icon?.visibility = if (imageRes > 0) View.VISIBLE else View.GONE
                button?.visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    fun setButtonTextRes(@StringRes buttonText: Int): EmptyView {
        val text = context.resources.getString(buttonText)
        if(text == null) button?.visibility = View.GONE
        this.buttonText = text
        needsRefresh = true
        return this
    }

    fun setMessageRes(@StringRes messageText: Int): EmptyView {
        return setMessage(context.resources.getString(messageText))
    }

    /**
     * When the views exist, a non-null message is shown at once; a null one is only stored, and
     * the next refresh hides the TextView.
     */
    fun setMessage(messageText: String?): EmptyView {
        if (messageText != null) {
            message?.visibility = View.VISIBLE
            message?.text = messageText
        }
        this.messageText = messageText
        needsRefresh = true
        return this
    }

    fun refresh() {
        if (view == null) {
            // A null stub, or one already inflated (a ViewStub leaves its parent when inflated),
            // has no parent, so the standalone layout is inflated here without attaching it to any
            // parent.
            if (stub?.parent == null) {
                view = View.inflate(context, R.layout.empty_view, null)
            } else {
                if (stubLayoutRes != 0) stub?.setLayoutResource(stubLayoutRes)
                view = stub?.inflate()
            }

            if (view != null) {
                view?.setPadding(0, 0, 0, 0)
                view?.findViewById<View>(R.id.ll_empty_view) as LinearLayout
                icon = view?.findViewById<View>(R.id.iv_empty_view) as ImageView
                message = view?.findViewById<View>(R.id.tv_empty_message) as TextView
                button = view?.findViewById<View>(R.id.btn_empty) as MaterialButton
            }

            // Runs only when the views are first created; the content pass below can then override
            // the icon and button visibility chosen here.
            applyState(type)
        }

        if (needsRefresh) {
            if (messageText.isNullOrEmpty()) {
                message?.visibility = View.GONE
            } else {
                message?.visibility = View.VISIBLE
                message?.text = messageText
            }

            if (imageRes > 0) {
                icon?.visibility = View.VISIBLE
                icon?.setImageResource(imageRes)
            } else {
                icon?.visibility = View.GONE
            }

            if (buttonText.isNullOrEmpty()) {
                button?.visibility = View.GONE
            } else {
                button?.visibility = View.VISIBLE
                button?.text = buttonText
                if (buttonListener != null) {
                    button?.setOnClickListener(buttonListener)
                }
            }
        }

        if (view == null) return
        view!!.visibility = View.VISIBLE
        needsRefresh = false
    }

    /**
     * Example: actionTypes 9 gives 9 and 8 = 8, so the custom layout is dropped; actionTypes 1
     * gives 0, so stubLayoutRes is kept.
     */
    init {
        this.context = context
        this.stub = stub
        this.type = type
        // bit 8 of the mask selects the default (no custom stub layout)
        this.stubLayoutRes = if ((actionTypes and 8) != 0) 0 else stubLayoutRes
    }

    enum class EmptyViewType {
        MESSAGE_ONLY, /* 메시지만 있는 타입 */
        MESSAGE_WITH_IMAGE, /* 메시지, 이미지가 있는 경우 */
        MESSAGE_WITH_BUTTON, /* 메시지, 버튼이 있는 경우 */
        MESSAGE_WITH_IMAGE_AND_BUTTON /* 메시지, 이미지, 버튼이 있는 경우 */
    }
}
