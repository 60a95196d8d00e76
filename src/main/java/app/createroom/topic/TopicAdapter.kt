/*
 * Binds TopicModel items into grid cells that show an emoji and a title, and marks the emoji
 * selected from the model's isSelected flag. Each bind attaches a new TopicClickListener holding
 * the holder, the model and this adapter. That listener does the toggling, checks selectionLimit
 * and calls the OnTopicSelectedListener. DiffUtil treats items with the same category as the same
 * row and compares their contents with equals.
 */
package app.createroom.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.recycler.CommonRecyclerAdapter
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.TopicModel
import app.ui.binding.AdapterCreateRoomTopicItemBinding

class TopicAdapter(
    private val context: Context,
    val selectionLimit: Int
) : CommonRecyclerAdapter<TopicModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<TopicModel>() {
    override fun areItemsTheSame(oldItem: TopicModel, newItem: TopicModel): Boolean {
        return oldItem.category == newItem.category
    }
    override fun areContentsTheSame(oldItem: TopicModel, newItem: TopicModel): Boolean {
        return oldItem == newItem
    }
}) {

    var listener: OnTopicSelectedListener? = null

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = baseHolder as TopicViewHolder
        val model = getItem(position)
        holder.binding.tvTopicTitle.text = model.categoryName?.getText()
        holder.binding.tvTopicIcon.text = model.categoryEmoji
        holder.binding.tvTopicIcon.isSelected = model.isSelected == true
        // The check mark follows the icon's selected state and is shown only when the icon is
        // selected.
        holder.binding.ivTopicIconSelect.visibility = if (holder.binding.tvTopicIcon.isSelected) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener(TopicClickListener(holder, model, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TopicViewHolder(AdapterCreateRoomTopicItemBinding.inflate(LayoutInflater.from(context)))
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so its resource id is the only view type.
        return R.layout.adapter_create_room_topic_item
    }

    class TopicViewHolder(val binding: AdapterCreateRoomTopicItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnTopicSelectedListener {
        /**
         * Receives the tapped model and the number of selected items in the current list after the
         * tap, including any revert.
         */
        fun onTopicSelected(model: TopicModel, currentSelectedCount: Int)
    }
}
