/*
 * Shows scheduled rooms as cards with time, title and the first highlighted profile image, and
 * sends clicks through a ScheduleItemClickListener to the listener given at construction. Layout
 * depends on the item count: only the first and last cards get edge padding, and a lone card fills
 * the width with a larger title that TextSizeAdjuster shrinks again if it wraps.
 */
package app.roomlist

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.sticker.download.DateUtil
import app.ui.binding.RoomListEachScheduleItemBinding

import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel

class ScheduleAdapter(
    val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(chatRoom: RoomModel)
    }

    /**
     * Public and mutable, and the adapter never notifies itself, so whoever changes this list must
     * call a notify method.
     */
    val items = mutableListOf<RoomModel>()

    override fun getItemCount() = items.size
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ScheduleViewHolder).apply {
            val item = items[position]

            binding.tvTime.apply {
                text = DateUtil.formatDate(
                    item.scheduledAt, DateUtil.createFormat("a h:mm")
                )
                
                // Purple only when scheduledAt parses to a date that DateUtil.isRecent accepts; a
                // null or unparsable time stays gray. Both branches set the color because holders
                // are reused.
                if (item.scheduledAt?.let { DateUtil.parseDate(it)?.let { date -> DateUtil.isRecent(date) } } == true) setTextColor(
                    context.getColor(R.color.tint_purple_900_s)
                )
                else setTextColor(context.getColor(R.color.neutral_gray_600_s))
            }

            binding.tvTitle.apply {
                text = item.title
            }

            // Only the first highlighted entry's xs image is loaded; get(0) needs the list to have
            // at least one entry.
            // A null url still goes through Glide, which cancels the holder's previous request.
            item.makeHighlightedListForListItem(1).apply {
                ImageLoader.loadImage(
                    context,
                    get(0).image?.xs,
                    binding.ivProfile,
                    ProfileImageOptions.smallProfileOptions
                )
            }

            // With 3 items, position 0 shows the start spacer and position 2 the end one; both are
            // reset so recycled holders lose stale padding.
            binding.vPaddingStart.visibility = if (position == 0) View.VISIBLE else View.GONE
            binding.vPaddingEnd.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE

            // A single schedule stretches over the full width instead of the fixed item width
            val isOnlyOne = (getItemCount() == 1)

            binding.clSchedule.layoutParams.width = if (isOnlyOne) ViewGroup.LayoutParams.MATCH_PARENT else
                binding.clSchedule.context.resources.getDimensionPixelSize(R.dimen.room_list_each_schedule_item_width)

            binding.root.layoutParams.width = if (isOnlyOne) ViewGroup.LayoutParams.MATCH_PARENT else
                ViewGroup.LayoutParams.WRAP_CONTENT

            // The 15dp size is applied first; the posted TextSizeAdjuster runs after layout, when
            // lineCount is known, and returns the title to 13dp if it took two lines.
            if (isOnlyOne) {
                binding.tvTitle.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    post(TextSizeAdjuster(this))
                }
            }
            else binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)

            // A new listener on each bind captures this holder and the current item, so a click
            // reports the room now shown.
            binding.clSchedule.setOnClickListener(item.let {
                ScheduleItemClickListener(this, it)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.room_list_each_schedule_item, parent, false)
        return ScheduleViewHolder(context, view)
    }

    inner class ScheduleViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {

        val binding = RoomListEachScheduleItemBinding.bind(view)

        // Gives click listeners access to the owning adapter
        val adapter: ScheduleAdapter
            get() = this@ScheduleAdapter
    }
}
