/*
 * Shows a fixed row of reaction emojis followed by a close button, and reports taps to an
 * OnEmojiClickListener. Every EmojiType entry becomes one item, in declaration order. Each
 * position gets its own view type. onCreateViewHolder picks CloseViewHolder for the last position
 * and EmojiViewHolder for the rest, and their bind calls attach the click listeners.
 */
package app.chatroom.emoji

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdapterEmojiCloseItemBinding
import app.ui.binding.AdapterEmojiItemBinding

class EmojiReactionAdapter(
  val context: Context,
  val onEmojiClickListener: OnEmojiClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * CLOSE has to stay the last entry, because onCreateViewHolder treats view type emojis.size - 1
   * as the close button. With six entries, positions 0 to 4 are emojis and 5 is close.
   */
  enum class EmojiType(val emoji: String) {
    A("\uD83D\uDC4D"),
    B("\uD83D\uDC4C"),
    C("\uD83D\uDC96"),
    D("\uD83D\uDE06"),
    E("\uD83D\uDE22"),
    CLOSE("close"),
  }

  val emojis = EmojiType.values()

  interface OnEmojiClickListener {
    fun onCloseClicked()

    fun onEmojiClicked(emoji: EmojiType, view: View)
  }

  /**
   * Using the position as the view type gives each item its own type, so RecyclerView only reuses
   * a holder at the position it was created for.
   */
  override fun getItemViewType(position: Int) = position

  override fun getItemCount() = emojis.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as BaseEmojiViewHolder).bind(emojis[position])
  }

  abstract inner class BaseEmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(emoji: EmojiType)
  }

  inner class EmojiViewHolder(val binding: AdapterEmojiItemBinding) :
    BaseEmojiViewHolder(binding.root) {
    override fun bind(emoji: EmojiType) {
      binding.tvEmoji.text = emoji.emoji

      binding.tvEmoji.setOnClickListener {
        onEmojiClickListener.onEmojiClicked(emoji, it)
      }
    }
  }

  inner class CloseViewHolder(val binding: AdapterEmojiCloseItemBinding) :
    BaseEmojiViewHolder(binding.root) {
    /**
     * The emoji argument is ignored, since the close item only needs its click listener.
     */
    override fun bind(emoji: EmojiType) {
      binding.ivReactionClose.setOnClickListener {
        onEmojiClickListener.onCloseClicked()
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {

    // The last position is the close button, all others are emojis
    if (viewType == emojis.size - 1) {
      return CloseViewHolder(
        AdapterEmojiCloseItemBinding.inflate(
          LayoutInflater.from(context),
          null,
          false
        )
      )
    } else {
      return EmojiViewHolder(
        AdapterEmojiItemBinding.inflate(
          LayoutInflater.from(context),
          null,
          false
        )
      )
    }
  }
}
