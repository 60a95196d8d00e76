/*
 * Shows a banner at the top of the current activity, with optional cancel and OK buttons, and
 * hides it by tap, swipe or timer. show inflates the layout into the activity's root view and
 * slides it down. A tap or a swipe adds the model to snackbarQueue, then animateOut slides the
 * banner up and removes it. When an auto-hide timer fires, it checks that list by identity: a
 * model already there was dismissed by the user, so its entries are removed instead of animating
 * again.
 */
package app.browser.base

import android.animation.Animator
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.lifecycle.ActivityTracker
import app.sticker.download.DeviceInfo
import app.crypto.ViewUtils as DisplayUtils
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R

object SnackbarManager {
    /**
     * Holds models whose banner the user already dismissed, not banners waiting to show. A tap and
     * a swipe on the same banner add it twice.
     */
    val snackbarQueue = mutableListOf<SnackbarModel>()

    /**
     * Keeps at most seven code points and replaces the rest with "...". Example: "abcdefghij"
     * becomes "abcdefg...". A seven-code-point string that holds one surrogate pair has length 8,
     * but offsetOfCodePoint(7) returns 8, so it comes back unchanged. Null yields an empty string.
     */
    fun ellipsize(text: String?): String {
        return if (text != null) {
            if (text.length > 7) {
                val truncateAt = text.offsetOfCodePoint(7)
                return if (truncateAt < text.length) {
                    return text.replaceRange(truncateAt, text.length, "...")
                } else {
                    text
                }
            } else {
                text
            }
        } else {
            ""
        }
    }

    enum class SnackbarPosition {
        TOP, LEFT, RIGHT
    }

    /**
     * Steps by code point and returns the char index just past the index-th code point, or length
     * if the string has fewer. Index 0 never matches and also yields length.
     */
    fun String.offsetOfCodePoint(index: Int): Int {
        var codePoints = 0
        var i = 0
        while (i < length) {
            codePoints++
            i += Character.charCount(codePointAt(i))
            if (codePoints == index) return i
        }
        return i
    }

    /**
     * The auto-hide timer looks up and removes queue entries by identity, so only the same instance
     * matches, not any equal model.
     */
    data class SnackbarModel(
            val content: String,
            val cancelCallback: (() -> Unit)?,
            val okCallback: (() -> Unit)?,
            val textCancel: String?,
            val textOK: String?,
            val type: SnackbarType?,
            val isAutoHide: Boolean
    )

    private val snackbarLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
    )

    /**
     * Returns the root view of the tracked activity's content view, or null when there is no
     * activity or that root is not a ViewGroup. Banners are added to and removed from this view.
     */
    private fun getContentContainer(): ViewGroup? {
        return ActivityTracker.getInstance().activity?.let {
            ((it.window.decorView.findViewById<View>(android.R.id.content)).rootView) as? ViewGroup
        }
    }

    // Status bar height, 24dp when the system dimension is not available
    val snackbarHeight by lazy {
        // Computed once, on first access, and reused for every later banner.
        val deviceInfo = DeviceInfo.getInstance()
        val fallbackPx = DisplayUtils.dpToPx(24)
        val resourceId = deviceInfo.context.resources?.getIdentifier("status_bar_height", "dimen", "android") ?: 0
        if (resourceId > 0) {
            deviceInfo.context.resources?.getDimensionPixelSize(resourceId) ?: fallbackPx
        } else {
            fallbackPx
        }
    }

    /**
     * Measures the view to learn its height and slides it up by that amount over 100 ms. It is
     * removed from the container only when the animation ends, so it stays attached while moving.
     */
    fun animateOut(view: View, position: SnackbarPosition) {
        view.animate()
                .run {
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    translationY(-view.measuredHeight.toFloat())
                }
                .setDuration(100)
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {
                        getContentContainer()?.removeView(view)
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationStart(animation: Animator?) {}
                }).start()
    }

    /**
     * DEFAULT and CHATROOM share a background colour; in show, only CHATROOM also reveals the
     * icon.
     */
    enum class SnackbarType(@ColorRes val bgColorResId: Int) {
        DEFAULT(R.color.tint_purple_900_s),
        CHATROOM(R.color.tint_purple_900_s),
        ERROR(R.color.tint_red_900_s),
    }

    fun show(
            content: String,
            cancelCallback: (() -> Unit)? = null,
            okCallback: (() -> Unit)? = null,
            textCancel: String? = "cancel",
            textOK: String? = "ok",
            type: SnackbarType? = SnackbarType.DEFAULT,
            autoHide: Boolean = true
    ) {


        // Any pending timers then find no mark and slide their banners out themselves.
        if (!ActivityTracker.getInstance().hasActivity())  //액티비티 가 없을때 예외처리
        {
            snackbarQueue.clear()
            return
        }

        val model = SnackbarModel(
                content,
                cancelCallback,
                okCallback,
                textCancel,
                textOK,
                type,
                autoHide
        )

        // The layout is inflated without a parent and then added with the shared layout params.
        // With no container, view is null and the rest of show is skipped.
        val view = getContentContainer()?.let {
            LayoutInflater.from(ActivityTracker.getInstance().activity)
                    .inflate(
                            R.layout.base_snackbar_layout,
                            null
                    )
                    .also { snackbarView ->
                        it.addView(snackbarView, snackbarLayoutParams)
                    }
        }

        view?.run {
            // Fails at once with the missing id's resource name, instead of leaving a null view to
            // fail later.
            fun <T : View> requireView(id: Int): T = findViewById<T>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            val btnCancel = requireView<MaterialButton>(R.id.btn_snackbar_cancel)
            val btnOK = requireView<MaterialButton>(R.id.btn_snackbar_ok)
            // The inflated root must itself be a ConstraintLayout, or this cast throws.
            val container = this as ConstraintLayout
            val tvIcon = requireView<TextView>(R.id.tv_icon)
            val tvContent = requireView<TextView>(R.id.tv_snackbar_content)

            val vStatusBar = requireView<View>(R.id.v_status_bar)
            model.type?.let {
                container.setBackgroundColor(
                        context.getColor(
                                it.bgColorResId
                        )
                )
            }
            vStatusBar.layoutParams.height = snackbarHeight
            if (model.type == SnackbarType.CHATROOM) {
                tvIcon.visibility = View.VISIBLE
            } else {
                tvIcon.visibility = View.GONE
            }
            tvContent.text = model.content



            // Both buttons share this. It runs the given callback, marks the model as dismissed so
            // its auto-hide timer does nothing visible, then slides the banner out.
            val onClick: ((() -> Unit)?) -> Unit = { func ->
                func?.invoke()
                snackbarQueue.add(model)
                animateOut(this, SnackbarPosition.TOP)
            }

            setOnTouchListener(SwipeSnackbarTouchListener(model, this, context))

            // The two buttons always appear together, so a cancelCallback without an okCallback is
            // never shown.
            if (model.okCallback == null) {  //확인 콜백이 없으면 버튼을 숨김
                btnCancel.visibility = View.GONE
                btnOK.visibility = View.GONE
            } else {
                btnCancel.visibility = View.VISIBLE
                btnOK.visibility = View.VISIBLE

                btnCancel.text = model.textCancel
                btnCancel.setOnClickListener {
                    onClick(model.cancelCallback)
                }
                btnOK.text = model.textOK
                btnOK.setOnClickListener {
                    onClick(model.okCallback)
                }
            }

            // Starts one full height above its resting place, so the next animation slides it down
            // into view.
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            translationY = -measuredHeight.toFloat()

            animate()
                    .translationY(0f)
                    .setDuration(100)
                    .setInterpolator(AccelerateInterpolator())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {}

                        override fun onAnimationEnd(animation: Animator?) {
                            if (model.isAutoHide) {
                                // The delay is 3 s without buttons and 10 s with them. If the
                                // model is found by identity in the list, the user already
                                // dismissed it, so only its marks are removed; otherwise the
                                // banner slides out now. Handler() uses the current thread's
                                // looper.
                                Handler().postDelayed({
                                    if (snackbarQueue.any { it === model }) {
                                        snackbarQueue.removeAll { it === model }
                                    } else {
                                        animateOut(this@run, SnackbarPosition.TOP)
                                    }
                                }, if (model.okCallback == null) 3000L else 10_000L)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator?) {}

                        override fun onAnimationStart(animation: Animator?) {}
                    }).start()
        }
    }
}
