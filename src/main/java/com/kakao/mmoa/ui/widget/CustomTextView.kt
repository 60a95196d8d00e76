/*
 * Adds emoji support to a text view by sending the all-caps setting and the input filters through
 * an EmojiTextViewHelper.
 */
package com.kakao.mmoa.ui.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji2.viewsintegration.EmojiTextViewHelper

class CustomTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
	private var emojiTextViewHelper: EmojiTextViewHelper? = null

	// The helper is created on first use. If the superclass constructor calls setAllCaps or
	// setFilters, that runs before this class's field initializers, and the field is then reset to
	// null. The init block creates the helper again after that.
	private fun getEmojiTextViewHelper(): EmojiTextViewHelper {
		if (emojiTextViewHelper == null) {
			emojiTextViewHelper = EmojiTextViewHelper(this)
		}
		return emojiTextViewHelper!!
	}

	init {
		getEmojiTextViewHelper().updateTransformationMethod()
	}

	override fun setAllCaps(allCaps: Boolean) {
		super.setAllCaps(allCaps)
		getEmojiTextViewHelper().setAllCaps(allCaps)
	}

	override fun setFilters(filters: Array<InputFilter>) {
		// The given filters are passed on only after the helper has added its emoji filters.
		super.setFilters(getEmojiTextViewHelper().getFilters(filters))
	}
}
