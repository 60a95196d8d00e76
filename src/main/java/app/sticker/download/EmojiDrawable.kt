/*
 * Draws one string, sized to the drawable's bounds, in opaque white. On the first draw after
 * EmojiCompat has finished loading, the text is processed once and its first EmojiSpan is kept.
 * Drawing then goes through that span. It falls back to plain text when loading failed or no span
 * was produced.
 */
package app.sticker.download

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.TextPaint
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan

class EmojiDrawable(unicode: String) : Drawable() {
	val paint: TextPaint = TextPaint()
	var emojiSpan: EmojiSpan? = null
	var emojiChecked = false
	var text: CharSequence = unicode
	
	init {
		paint.style = Paint.Style.FILL
		paint.color = 0xffffffff.toInt()
		paint.isAntiAlias = true
	}
	
	override fun draw(canvas: Canvas) {
		val bounds = bounds
		paint.textSize = bounds.height() * 0.8f
		// Text size is 80% of the height, and the baseline sits 22.5% of the height above the
		// bottom. For bounds 0..100, the size is 80 and the baseline is 77.5, which rounds to 78.
		val baseline = Math.round(bounds.bottom - bounds.height() * 0.225f)
		if (!emojiChecked) {
			// While EmojiCompat is still loading, the flag stays false, so the check repeats on
			// the next draw.
			if (EmojiCompat.get().loadState != EmojiCompat.LOAD_STATE_LOADING) {
				emojiChecked = true
				if (EmojiCompat.get().loadState != EmojiCompat.LOAD_STATE_FAILED) {
					text = EmojiCompat.get().process(text) ?: text
					if (text is Spanned) {
						val spans = (text as Spanned).getSpans(0, text.length, EmojiSpan::class.java)
						if (spans != null && spans.isNotEmpty()) {
							emojiSpan = spans[0]
						}
					}
				}
			}
		}
		
		if (emojiSpan == null) {
			canvas.drawText(
				text,
				0,
				text.length,
				bounds.left.toFloat(),
				baseline.toFloat(),
				paint
			)
		} else {
			emojiSpan!!.draw(
				canvas,
				text,
				0,
				text.length,
				bounds.left.toFloat(),
				bounds.top,
				baseline,
				bounds.bottom,
				paint
			)
		}
	}
	
	override fun setAlpha(alpha: Int) {
		paint.alpha = alpha
	}
	
	override fun setColorFilter(filter: ColorFilter?) {
		paint.colorFilter = filter
	}
	
	override fun getOpacity(): Int {
		return PixelFormat.UNKNOWN
	}
}
