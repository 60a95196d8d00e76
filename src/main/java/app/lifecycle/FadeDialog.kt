/*
 * Bottom sheet dialog, built with theme id 0, that on creation sets a translucent gray drawable as
 * its window background and animates that drawable's alpha from 0 to 255 over 300 ms. The drawable
 * is created lazily from the context on its first access inside onCreate.
 */
package app.lifecycle

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kakao.mmoa.R

class FadeDialog(context: Context) : BottomSheetDialog(context, 0) {

    val backgroundLazy = lazy {
        ColorDrawable(context.getColor(R.color.alpha_gray_temp_a_60))
    }

    val backgroundDrawable: ColorDrawable
        get() = backgroundLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(backgroundDrawable)
        backgroundDrawable.alpha = 0
        ValueAnimator.ofInt(0, 255).apply {
            duration = 300
            startDelay = 0
            addUpdateListener { animator ->
                backgroundDrawable.alpha = animator.animatedValue as Int
            }
        }.start()
    }
}
