/*
 * Makes the layout square by passing the width spec in both directions. For example, an exact
 * width of 300px measures as 300x300.
 */
package com.kakao.mmoa.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquaredRelativeLayout : RelativeLayout {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 가로 크기를 세로에도 적용해 정사각형으로 만든다
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
