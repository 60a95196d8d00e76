/*
 * Calls a listener on each ACTION_DOWN that reaches onInterceptTouchEvent, before the children see
 * it. It never consumes the event, because it returns the superclass result unchanged.
 */
package com.kakao.mmoa.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class TouchRelativeLayout
constructor(
		context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0, 0) {

	// When this is null, a touch down is ignored.
	var onTouchDownListener: OnTouchDownListener? = null
	override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
		if (e?.action == MotionEvent.ACTION_DOWN) {
			onTouchDownListener?.onTouchDown()
		}
		return super.onInterceptTouchEvent(e)
	}

	interface OnTouchDownListener {
		fun onTouchDown()
	}
}
