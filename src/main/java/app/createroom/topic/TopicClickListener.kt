/*
 * Toggles one topic cell on tap and writes the new state to the icon, the check mark and the
 * model. It then enforces the adapter's selectionLimit and reports the resulting count to the
 * adapter's listener.
 */
package app.createroom.topic

import android.view.View
import com.kakao.mmoa.data.model.TopicModel

class TopicClickListener(
    val holder: TopicAdapter.TopicViewHolder,
    val model: TopicModel,
    private val adapter : TopicAdapter
) : View.OnClickListener{

    override fun onClick(view: View) {

        holder.binding.tvTopicIcon.isSelected = !holder.binding.tvTopicIcon.isSelected
        holder.binding.ivTopicIconSelect.setVisibility(if (holder.binding.tvTopicIcon.isSelected) View.VISIBLE else View.GONE)
        model.isSelected = holder.binding.tvTopicIcon.isSelected

        // current selected count after the selection
        val currentSelectionCount = adapter.currentList.count { it.isSelected == true }

        // If we selected more than allowed, revert the selection
        if (currentSelectionCount > adapter.selectionLimit && model.isSelected == true) {
            model.isSelected = false
            holder.binding.tvTopicIcon.isSelected = false
            holder.binding.ivTopicIconSelect.visibility = View.GONE
        }

        adapter.listener?.onTopicSelected(model, adapter.currentList.count { it.isSelected == true })
    }
}
