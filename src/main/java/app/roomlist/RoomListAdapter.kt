/*
 * Shows a paged room list in which each item's type picks a row layout: section titles, rooms,
 * schedule strips, a welcome row and an empty placeholder. getItemViewType turns the type ordinal
 * into a view type, onCreateViewHolder builds the matching inner holder, and onBindViewHolder
 * hands the item to that holder's bind. Holders reach the one listener through their adapter
 * field, and the welcome and schedule holders also pass it, cast, to their nested adapters when
 * they are created. So the listener has to be set before those rows are created.
 */
package app.roomlist

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crypto.ViewUtils
import app.ui.binding.ButtonRowViews
import app.ui.binding.ContentListBinding
import app.ui.binding.NestedListBinding
import app.ui.binding.RecyclerOnlyBinding
import app.ui.binding.TextOnlyBinding
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.widget.NestedScrollableHost
import app.util.IntentUtils

/**
 * Item changes are diffed by RoomDiffCallback; when contextMenuDisabled is true no room row gets
 * the long-press delete menu.
 */
class RoomListAdapter constructor(
    val context: Context,
    val contextMenuDisabled: Boolean = false
): PagingDataAdapter<RoomListItemModel, RecyclerView.ViewHolder>(RoomDiffCallback()) {

    /**
     * Read at click and bind time, but cast once in the welcome and schedule holder constructors,
     * where a null value makes the cast throw.
     */
    var listener: RoomListListener? = null

    // View types are the ordinals of the item type; items without a type use 3
    override fun getItemViewType(position: Int): Int {
        // A null item, as a paging placeholder may be, maps to 3, which onCreateViewHolder has no
        // case for and so renders as a section row.
        return getItem(position)?.type?.ordinal ?: 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 3 and any unlisted value fall to SectionViewHolder; only the schedules and
        // empty holders inflate against the parent.
        return when(viewType) {
            1 -> { RoomViewHolder() }
            2 -> { SchedulesViewHolder(parent) }
            0 -> { SectionViewHolder() }
            4 -> { WelcomeViewHolder() }
            5 -> { EmptyViewHolder(parent) }
            else -> { SectionViewHolder() }
        }
    }

    /**
     * Every holder made above is a RoomItemViewHolder, so the cast holds; while the item is still
     * null the holder is left as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RoomItemViewHolder).bind(getItem(position)?: return)
    }

    /**
     * One object serves the room list and, through the two parent interfaces, the nested schedule
     * and welcome adapters.
     */
    interface RoomListListener:
        ScheduleAdapter.ItemClickListener,
        WelcomeAdapter.WelcomeListener {
        fun onRoomClick(room: RoomModel)
        fun onRoomDelete(room: RoomModel)
        /**
         * Asked by the empty row with its absolute adapter position; the returned value becomes
         * that row's height in pixels.
         */
        fun getItemHeight(position: Int): Int
        fun onEmptyButtonClick()
        /**
         * Called at the end of each room bind, after the row's views and click handlers are set.
         */
        fun onRoomBound(room: RoomModel)
    }


    /**
     * RoomListItem View Holders
     */
    abstract inner class RoomItemViewHolder : RecyclerView.ViewHolder {
        /**
         * Back-reference used by the holders and by the click and menu listeners that are given a
         * holder.
         */
        val adapter: RoomListAdapter

        /**
         * Inflating with no parent drops the layout root's layout parameters, so RecyclerView
         * supplies defaults when the row is attached.
         */
        constructor(@LayoutRes id: Int) : super(View.inflate(context, id, null)) {
            this.adapter = this@RoomListAdapter
        }

        /**
         * Inflating against the parent without attaching keeps the root's layout parameters, which
         * EmptyViewHolder needs so it can set its height in bind.
         */
        constructor(parent: ViewGroup, @LayoutRes id: Int): super(LayoutInflater.from(context)
            .inflate(id, parent, false)) {
            this.adapter = this@RoomListAdapter
        }

        /**
         * Returns rather than throws, so callers write throw missingView(id); the message carries
         * the resource name of the absent id.
         */
        protected fun missingView(resId: Int): NullPointerException {
            val name = itemView.resources.getResourceName(resId)
            return NullPointerException("Missing required view with ID: $name")
        }

        /**
         * Called for each bind of this holder, including after recycling, so any view state a bind
         * leaves unset keeps the previous item's value.
         */
        abstract fun bind(itemModel: RoomListItemModel)
    }

    /**
     * Placeholder row whose height comes from the listener and whose button reports
     * onEmptyButtonClick.
     */
    inner class EmptyViewHolder(parent: ViewGroup) : RoomItemViewHolder(
        parent,
        R.layout.item_room_list_empty_view
    ) {
        /**
         * Lookups run once per holder; a missing view throws at creation, and the root must be a
         * LinearLayout or the cast fails.
         */
        private val binding: ButtonRowViews =
            itemView.run {
                val button = itemView.findViewById<MaterialButton>(R.id.btn_empty) ?: throw missingView(R.id.btn_empty)
                val rootView = itemView as LinearLayout
                val textView = itemView.findViewById<TextView>(R.id.tv_empty_message) ?: throw missingView(R.id.tv_empty_message)
                ButtonRowViews(rootView, button, rootView, textView)
            }

        /**
         * Fallback height used only while no listener is set.
         */
        val emptyHeight = IntentUtils.dpToPx(300)
        override fun bind(itemModel: RoomListItemModel) {
            val itemHeight = adapter.listener?.getItemHeight(absoluteAdapterPosition) ?: emptyHeight
            itemView.layoutParams.height = itemHeight
            // Setting the listener on every bind replaces the previous one, so only one handler is
            // attached at a time.
            binding.button.setOnClickListener { adapter.listener?.onEmptyButtonClick() }
        }
    }

    /**
     * Shows a highlighted welcome title above a horizontal list that receives the bound item's
     * recommends.
     */
    inner class WelcomeViewHolder : RoomItemViewHolder(
        R.layout.room_list_welcome_item
    ) {

        /**
         * The root must be a ConstraintLayout, and all three child views are required and checked
         * once at creation.
         */
        private val binding: NestedListBinding =
            itemView.run {
                val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_welcome) ?: throw missingView(R.id.rv_welcome)
                val scrollHost = itemView.findViewById<NestedScrollableHost>(R.id.scroll_host) ?: throw missingView(R.id.scroll_host)
                val textView = itemView.findViewById<TextView>(R.id.tv_welcome_title) ?: throw missingView(R.id.tv_welcome_title)
                val rootView = itemView as ConstraintLayout
                NestedListBinding(rootView, recyclerView, scrollHost, textView)
            }

        init {
            with(binding) {
                with(recyclerView) {
                    // Set once per holder, since these survive recycling and only the list
                    // contents change in bind.
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val spacingInPixels = IntentUtils.dpToPx(15)
                    // WelcomeSpacingDecoration gives only the first child a left inset, so the
                    // strip starts indented and later items sit flush.
                    addItemDecoration(WelcomeSpacingDecoration(spacingInPixels))
                    // The listener cast runs once here, so a listener assigned to the adapter
                    // later never reaches this nested adapter.
                    adapter = WelcomeAdapter(this@RoomListAdapter.listener as WelcomeAdapter.WelcomeListener)
                }
            }
        }

        override fun bind(itemModel: RoomListItemModel) {

            with(binding) {
                // A new builder per bind starts without spans, so highlights from an earlier bind
                // do not pile up.
                val welcomeString = SpannableStringBuilder(emptyText.context.getString(R.string.room_list_welcome_message))
                // The words are searched for in the fresh welcome string, which also takes the spans.
                highlightWord(welcomeString, emptyText.context.getString(R.string.welcome_title_word_follow), welcomeString)
                highlightWord(welcomeString, emptyText.context.getString(R.string.welcome_title_word_my_type), welcomeString)
                emptyText.text = welcomeString
                // A new WelcomeClickListener is set on each bind; it reaches the listener through
                // this holder's adapter.
                emptyText.setOnClickListener(WelcomeClickListener(this@WelcomeViewHolder))
                with(recyclerView) {
                    val welcomeAdapter = adapter as WelcomeAdapter
                    // The bound item's recommends replace the nested list on each bind.
                    welcomeAdapter.submitList(itemModel.recommends)
                }
            }
        }

        /**
         * Colors only the first match of searchFor found in originText, from its start index to
         * start plus length; a 6-character word found at index 6 is colored over 6 until 12. No
         * match leaves text untouched.
         */
        private fun highlightWord(
            text: SpannableStringBuilder,
            searchFor: String,
            originText: CharSequence
        ) {
            val indexOfString = originText.indexOf(searchFor)
            val searchForSize = searchFor.length
            if (indexOfString < 0) return
            // EXCLUSIVE_INCLUSIVE makes characters later inserted right after the word take the
            // color too, while ones inserted before it do not.
            text.setSpan(
                ForegroundColorSpan(context.getColor(R.color.tint_purple_900_s)),
                indexOfString,
                indexOfString + searchForSize,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }


        inner class WelcomeSpacingDecoration(private val spacing: Int) :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Position 0 gets a left inset of spacing; every other position gets 0.
                val position = parent.getChildAdapterPosition(view)
                if (position != 0)
                    outRect.left = 0
                else
                    outRect.left = spacing

            }
        }

    }

//first_list_view : rv_profiles
//    - 유저 프로필 이미지를 LinearLayout형식으로
//    second_list_view : rv_topics
//        - 토픽을 LinearLayout 형식으로
//    third_list_view : rv_user_names
//        - 2xN의 리사이클러뷰 형식
    inner class RoomViewHolder : RoomItemViewHolder(R.layout.room_list_room_item) {
        /**
         * The root must be a RelativeLayout and all ten child views must exist; any gap throws
         * while the holder is created.
         */
        private val binding  =
            itemView.run {
                val imageView = itemView.findViewById<ImageView>(R.id.iv_visibility) ?: throw missingView(R.id.iv_visibility)
                val firstLabel = itemView.findViewById<LinearLayout>(R.id.ll_audiences) ?: throw missingView(R.id.ll_audiences)
                val secondLabel = itemView.findViewById<LinearLayout>(R.id.ll_speakers) ?: throw missingView(R.id.ll_speakers)
                val firstList = itemView.findViewById<RecyclerView>(R.id.rv_profiles) ?: throw missingView(R.id.rv_profiles)
                val secondList = itemView.findViewById<RecyclerView>(R.id.rv_topics) ?: throw missingView(R.id.rv_topics)
                val thirdList = itemView.findViewById<RecyclerView>(R.id.rv_user_names) ?: throw missingView(R.id.rv_user_names)
                val topLabel = itemView.findViewById<TextView>(R.id.tv_room_item_title) ?: throw missingView(R.id.tv_room_item_title)
                val firstLabelText = itemView.findViewById<TextView>(R.id.tv_speaker_count) ?: throw missingView(R.id.tv_speaker_count)
                val secondLabelText= itemView.findViewById<TextView>(R.id.tv_user_count) ?: throw missingView(R.id.tv_user_count)
                val divider= itemView.findViewById<View>(R.id.v_click_zone) ?: throw missingView(R.id.v_click_zone)
                val rootView = itemView as RelativeLayout
                ContentListBinding(
                    rootView,
                    imageView,
                    firstLabel,
                    secondLabel,
                    firstList,
                    secondList,
                    thirdList,
                    topLabel,
                    firstLabelText,
                    secondLabelText,
                    divider
                )
            }

        init {
            with(binding) {
                with(thirdList) {
                    // Two-column grid for the UserNameAdapter list filled in bind.
                    layoutManager = GridLayoutManager(context, 2)
                    adapter = UserNameAdapter()
                }
                with(firstList) {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // A negative spacing makes each image after the first overlap its left
                    // neighbour by that amount.
                    val spacingInPixels = ViewUtils.dpToPx(-4.0f)
                    addItemDecoration(RoomSpacingDecoration(spacingInPixels))
                    adapter = ProfileImageAdapter()
                }
                with(secondList) {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = TopicAdapter()
                }
            }
        }

        /**
         * Without a roomModel the row keeps whatever the previous bind put in it.
         */
        override fun bind(itemModel: RoomListItemModel) {
            val room = itemModel.roomModel ?: return
            val topics = room.topicList
            with(binding) {
                secondList.run {
                    // A null or empty topic list hides the strip but leaves the adapter's old
                    // topics in place; notifyDataSetChanged runs either way.
                    visibility = if(topics.isNullOrEmpty()) View.GONE else {
                        (adapter as? TopicAdapter)?.run {
                            this.topics.clear()
                            this.topics.addAll(topics)
                        }
                        View.VISIBLE
                    }
                    adapter?.notifyDataSetChanged()
                }
                // Branches follow the ordinals of RoomModel.Visibility
                imageView.run {
                    // A null or unknown ordinal leaves the icon's visibility and image as the last
                    // bind set them, which matters for recycled rows.
                    when(room.visibility?.ordinal) {
                        0 -> {
                            visibility = View.GONE
                        }
                        1 -> {
                            visibility = View.GONE
                        }
                        2 -> {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.icon_50_lock)
                        }
                        else -> {

                        }
                    }
                }


                firstLabel.run {
                    // The title is written only when present; otherwise the view is hidden and
                    // keeps its old text.
                    visibility = if(room.title.isNullOrEmpty()) View.GONE else {
                        text = room.title
                        View.VISIBLE
                    }
                }

                // The name grid is fed from makeHighlightedListForListItem(10) and the profile
                // strip below from the same call with 7; each block hides its list when the result
                // is empty.
                val joinMembers = room.makeHighlightedListForListItem(10)
                thirdList.run {
                    visibility = if(joinMembers.isNullOrEmpty()) View.GONE else {
                        (adapter as? UserNameAdapter)?.run {
                            this.items.clear()
                            this.items.addAll(joinMembers)
                        }
                        View.VISIBLE
                    }
                    adapter?.notifyDataSetChanged()
                }

                val noImageProfiles = room.makeHighlightedListForListItem(7)
                // Entries with no image map to null but still count, so the strip stays visible as
                // long as any member was returned.
                val smallImages = noImageProfiles.map { it.image?.s }
                firstList.run{
                    visibility = if(smallImages.isNullOrEmpty()) View.GONE else {
                        (adapter as? ProfileImageAdapter)?.run {
                            this.userImages.clear()
                            this.userImages.addAll((smallImages))
                        }
                        View.VISIBLE
                    }
                    adapter?.notifyDataSetChanged()
                }

                // Counts are shown as their plain decimal text.
                secondLabel.text = room.speakersAndModerators.toString()
                thirdLabel.text = room.joinedMembers.toString()

                // One handler instance serves both the whole row and the click zone, so either tap
                // ends in the same onRoomClick.
                val optionClick = RoomClickHandler(this@RoomViewHolder, room)
                itemView.setOnClickListener(FunctionClickListener(optionClick))
                divider.setOnClickListener(FunctionClickListener(optionClick))
                // contextMenuDisabled is fixed for the adapter, so rows either always or never get
                // the menu, and it is attached to the click zone only.
                if(!contextMenuDisabled)
                    divider.setOnCreateContextMenuListener(
                        RoomContextMenuListener(
                            this@RoomViewHolder,
                            room
                        )
                    )
                // Reported last, once every view and handler of the row reflects this room.
                adapter.listener?.onRoomBound(room)
            }
        }

        inner class RoomSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Position 0 keeps the zero left offset RecyclerView starts each decoration with;
                // the others take spacing, which is negative here.
                if (position != 0) {
                    outRect.left = spacing
                }
            }
        }

    }

    /**
     * Horizontal strip of the item's schedules, driven by a ScheduleAdapter that reports clicks
     * through the cast listener.
     */
    inner class SchedulesViewHolder(parent: ViewGroup) : RoomItemViewHolder(
        parent,
        R.layout.room_list_schedules_item
    ) {
        private val binding: RecyclerOnlyBinding =
            itemView.run {
                val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_schedules) ?: throw missingView(R.id.rv_schedules)
                val rootView = itemView as ConstraintLayout
                RecyclerOnlyBinding(rootView, recyclerView)
            }

        init {
            with(binding) {
                with(recyclerView) {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val spacingInPixels = IntentUtils.dpToPx(10)
                    addItemDecoration(SchedulesSpacingDecoration(spacingInPixels))
                    // As in the welcome row, the listener is cast once at creation and must
                    // already be set.
                    adapter =  ScheduleAdapter(this@RoomListAdapter.listener as ScheduleAdapter.ItemClickListener)
                }
            }
        }

        override fun bind(itemModel: RoomListItemModel) {

            // With the as? cast, a list whose adapter is not a ScheduleAdapter is left alone.
            with(binding) {
                (recyclerView.adapter as? ScheduleAdapter)?.run {
                    // The schedules are copied into the nested adapter's own list, and then the
                    // whole strip is redrawn.
                    val schedules = itemModel.schedules
                    items.clear()
                    items.addAll(schedules)
                    this.notifyDataSetChanged()
                }
            }
        }

        inner class SchedulesSpacingDecoration(private val spacing: Int) :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Every child except the first is pushed right by spacing, which gives gaps
                // between items and none before the first.
                if (position != 0)
                    outRect.left = spacing
            }
        }
    }


    /**
     * Title row whose text comes from the section type's titleResId.
     */
    inner class SectionViewHolder : RoomItemViewHolder(R.layout.room_list_section_item) {

        private val binding: TextOnlyBinding =
            itemView.run {
                val textView = itemView.findViewById<TextView>(R.id.tv_section) ?: throw missingView(R.id.tv_section)
                val rootView = itemView as ConstraintLayout
                TextOnlyBinding(rootView, textView)
            }

        override fun bind(itemModel: RoomListItemModel) {
            with(binding) {
                // With no section type the title is left blank.
                val titleResId = itemModel.sectionType?.titleResId
                if (titleResId != null) textView.setText(titleResId) else textView.text = ""
            }
        }
    }

}
