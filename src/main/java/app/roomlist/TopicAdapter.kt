/*
 * Shows topics in a RecyclerView, one row per entry of the public topics list, filling each row's
 * emoji and category name through a view binding kept on its holder.
 */
package app.roomlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RoomListTopicBinding
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.TopicModel

class TopicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read directly by getItemCount and onBindViewHolder; nothing here posts change notifications,
     * so code that edits this list must notify the adapter itself.
     */
    val topics = mutableListOf<TopicModel>()
    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TopicHolder).let {viewHolder ->
            topics[position].let { model ->
                viewHolder.binding.tvTopicIcon.text = model.categoryEmoji
                viewHolder.binding.tvTopic.text = model.categoryName?.getText()

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = View.inflate(parent.context, R.layout.room_list_topic, null)
        return TopicHolder(context, view)
    }

    inner class TopicHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {
        val binding = RoomListTopicBinding.bind(view)
    }

}
