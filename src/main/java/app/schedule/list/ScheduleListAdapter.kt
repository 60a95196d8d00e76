/*
 * Renders a paged list of schedule items as either section-title rows or room rows, chosen by the
 * item type's ordinal. For each position, onBindViewHolder looks at the neighbouring items and
 * tells the holder whether a section sits directly above or below; the room row uses this for its
 * top spacing. A room row fills its time, title, topics, highlighted user, description and action
 * button from the item's RoomModel. It hands clicks to listener objects built with the holder and
 * the model. updateActionButton is public, so a caller can restyle the button after the model's
 * notification flag changes, and two nested decorations set the spacing inside child lists.
 */
package app.schedule.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crypto.ViewUtils
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.roomlist.ProfileImageAdapter
import app.roomlist.TopicAdapter
import app.roomlist.UserNameAdapter
import app.sticker.download.createFormat
import app.sticker.download.formatDate
import app.sticker.download.isToday
import app.sticker.download.formatRelative
import app.ui.binding.CaptionViews
import app.ui.binding.ScheduleItemBinding
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.model.RoomModel
import unnamed.RoomActionClickListener

class ScheduleListAdapter(
    private val context: Context,
    private val listener: ScheduleActionListener,
    val viewModel: BaseScheduleViewModel,
    private val showDate: Boolean,
) : PagingDataAdapter<ScheduleItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<ScheduleItem>() {
        /**
         * Rows are keyed by roomSid. Items whose model is null all match each other here, because
         * null equals null. For those items, the equals check in areContentsTheSame alone decides
         * whether the row is rebound.
         */
        override fun areItemsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean {
            return oldItem.model?.roomSid == newItem.model?.roomSid
        }

        override fun areContentsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun getItemViewType(position: Int): Int {
        // A null item, which paging returns for a placeholder, gets view type 0.
        return getItem(position)?.itemType?.ordinal ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 builds a section row and every other type builds a room row. A null placeholder
        // is therefore drawn with the section layout, and the item type constant with ordinal 0 is
        // the one that renders as a title.
        return if (viewType == 0) {
            SectionViewHolder(parent)
        } else {
            RoomViewHolder(parent, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns the two BaseScheduleViewHolder
        // subclasses.
        val holder = holder as BaseScheduleViewHolder
        val prevPosition = position - 1
        val nextPosition = position + 1
        // The neighbour checks guard the list ends: position 0 has no row above, and the last
        // position has no row below, so both report false there. A null neighbour also gives
        // false. Example: for items [SECTION, room, room], position 1 gets isPreviousSection true
        // and position 2 gets false.
        val isPreviousSection = if (prevPosition >= 0) {
            getItem(prevPosition)?.itemType === ScheduleItem.ScheduleItemType.SECTION
        } else {
            false
        }
        val isNextSection = if (nextPosition < itemCount) {
            getItem(nextPosition)?.itemType === ScheduleItem.ScheduleItemType.SECTION
        } else {
            false
        }
        holder.bind(getItem(position), isPreviousSection, isNextSection, position)
    }

    // BaseScheduleViewHolder를 상속받아 각 아이템 레이아웃을 담당하는 인터페이스 역할 클래스
    abstract class BaseScheduleViewHolder(layoutResId: Int, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(layoutResId, parent, false)
        ) {

        /**
         * Each subclass fills its views from one item. The item may be null for a placeholder, and
         * the neighbour flags come from onBindViewHolder.
         */
        abstract fun bind(
            item: ScheduleItem?,
            isPreviousSection: Boolean,
            isNextSection: Boolean,
            position: Int,
        )


    }

    // 섹션 타이틀의 아이템 viewholder 처리
    inner class SectionViewHolder(parent: ViewGroup) :
        BaseScheduleViewHolder(R.layout.item_schedule_section, parent) {

        /**
         * Views are looked up once, on first bind. A missing tv_section throws with its resource
         * name, and the cast fails if the layout root is not a LinearLayout.
         */
        private val sectionViewHolderBinding: CaptionViews by lazy {
            val root = itemView
            val sectionText = root.findViewById<TextView>(R.id.tv_section)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_section)
                )
            CaptionViews(root as LinearLayout, sectionText)
        }

        init {
            context.getString(R.string.today)
        }

        override fun bind(
            item: ScheduleItem?,
            isPreviousSection: Boolean,
            isNextSection: Boolean,
            position: Int,
        ) {

            // A null item or a null sectionTitle clears the text, so a recycled section row never
            // keeps an old title.
            sectionViewHolderBinding.text.text = item?.sectionTitle
        }

    }

    // 룸의 아이템 viewholder 레이아웃 처리
    open inner class RoomViewHolder(parent: ViewGroup, val listener: ScheduleActionListener) :
        BaseScheduleViewHolder(R.layout.item_schedule, parent) {

        /**
         * The first access happens in the init block below, so every required view is checked as
         * soon as the holder is created rather than at first bind.
         */
        private val roomViewHolderBinding: ScheduleItemBinding by lazy {
            val root = itemView

            // 없는 뷰가 있으면 그 뷰의 ID 이름으로 예외를 던진다
            fun <T : View> findRequired(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

            // The arguments are positional, so their order must match the ScheduleItemBinding
            // constructor parameter for parameter.
            ScheduleItemBinding(
                root as ConstraintLayout,
                findRequired<View>(R.id.bottom_margin),
                findRequired<MaterialButton>(R.id.btn_alarm),
                findRequired<ConstraintLayout>(R.id.cl_profile),
                findRequired<ImageView>(R.id.iv_profile_image),
                findRequired<RecyclerView>(R.id.rv_profiles),
                findRequired<RecyclerView>(R.id.rv_topics),
                findRequired<RecyclerView>(R.id.rv_user_names),
                findRequired<View>(R.id.top_margin),
                findRequired<TextView>(R.id.tv_ampm),
                findRequired<TextView>(R.id.tv_desc),
                findRequired<TextView>(R.id.tv_profile_name),
                findRequired<TextView>(R.id.tv_time),
                findRequired<TextView>(R.id.tv_title),
                findRequired<View>(R.id.v_click_zone)
            )
        }

        private val binding: ScheduleItemBinding
            get() = roomViewHolderBinding

        private val isShowHighlighted = true

        /**
         * The child lists get their layout managers, adapters and decoration once per holder, and
         * bind only swaps the adapters' data. Adding the decoration in bind would stack one more
         * offset on every rebind.
         */
        init {
            /*
                // 유저 이름 목록 처리
             */
            binding.rvUserNames.run {
                // User names are laid out two per row.
                layoutManager = GridLayoutManager(context, 2)
                adapter = UserNameAdapter(R.layout.upcoming_user_name)
            }

            /*
                // 유저 이미지 리스트 처리
             */
            binding.rvProfiles.run {
                setLayoutManager(
                    LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                )
                // The negative offset pulls every avatar after the first 4dp over the one before
                // it; see LeftSpacingDecoration.
                addItemDecoration(
                    LeftSpacingDecoration(
                        ViewUtils.dpToPx(
                            -4f
                        )
                    )
                )
                adapter = ProfileImageAdapter()
            }

            /*
                // 토픽
             */
            binding.rvTopics.run {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = TopicAdapter()
            }
        }

        override fun bind(
            item: ScheduleItem?,
            isPreviousSection: Boolean,
            isNextSection: Boolean,
            position: Int,
        ) {

            // Items without a model bind nothing, so the holder keeps whatever room it showed
            // before. The room@ label lets the nested alarm-button scope pass the RoomModel rather
            // than the button.
            item?.model?.run room@{

                // showDate면 날짜(오늘 또는 M.d)와 HH:mm, 아니면 h:mm과 오전/오후 표시
                if (showDate) {
                    // showDate is fixed for the whole adapter, so every room row takes the same
                    // branch. A null scheduledAt leaves both time views untouched.
                    scheduledAt?.let {
                        val format = "yyyy년 MM월 dd일 HH시 mm분 ss초(a) EE요일"
                        it.formatDate(createFormat(format))
                        binding.tvTime.text= if (it.isToday()) {
                            GlobalApplication.global().getString(R.string.today)
                        } else {
                            it.formatDate(createFormat("M.d"))
                        }
                        // This 6dp side padding is set only in date mode. Because the mode never
                        // changes within an adapter, no row needs to reset it.
                        val padding = ViewUtils.dpToPx(6)
                        binding.tvTime.setPadding(
                            padding,
                            binding.tvTime.paddingTop,
                            padding,
                            binding.tvTime.paddingBottom
                        )

                        it.formatDate(createFormat(format))
                        binding.tvAmpm.text =
                            it.formatDate(createFormat("HH:mm"))
                    }
                } else {
                    scheduledAt?.let {
                        it.formatDate(createFormat("yyyy년 MM월 dd일 HH시 mm분 ss초(a) EE요일")
                        )
                        binding.tvTime.text =
                            it.formatDate(createFormat("h:mm"))
                        binding.tvAmpm.text = it.formatDate(createFormat("a"))

                        it.formatRelative()
                    }
                }

                // 타이틀
                binding.tvTitle.text = title

                // 태그
                topicList.let {

                    // A null or empty topic list only hides the view. The adapter keeps its
                    // previous topics, and notifyDataSetChanged below runs in both cases.
                    if (it.isNullOrEmpty()) {
                        binding.rvTopics.visibility = View.GONE
                    } else {
                        (binding.rvTopics.adapter as? TopicAdapter)?.apply {
                            // Clearing and then adding replaces the contents of the adapter's own
                            // list, so the adapter keeps the same list object.
                            topics.clear()
                            topics.addAll(it)
                        }
                        binding.rvTopics.visibility = View.VISIBLE
                    }
                    binding.rvTopics.adapter?.notifyDataSetChanged()
                }

                if (isShowHighlighted) {
                    // Only the first highlighted entry is used. If the list is empty, clProfile
                    // is hidden, so a recycled row shows no earlier room's user.
                    val highlightedList = makeHighlightedListForListItem(1)
                    if (highlightedList.isNotEmpty()) {
                        val highlightedUser = highlightedList[0]
                        binding.clProfile.run {
                            // A user without a display name hides the whole profile block,
                            // including its image and click target.
                            if (highlightedUser.displayName.isNullOrEmpty()) {
                                visibility = View.GONE
                            } else {
                                visibility = View.VISIBLE
                                // A new listener on every bind captures the current highlighted
                                // user, so a tap reports this room's user.
                                setOnClickListener(UserClickListener(this@RoomViewHolder, highlightedUser))
                                // The user's xs image is passed as is, even when image or xs is
                                // null, and loads into the reused image view with the small
                                // profile options.
                                ImageLoader.loadImage(binding.ivProfileImage.context, highlightedUser.image?.xs, binding.ivProfileImage, ProfileImageOptions.smallProfileOptions)

                                binding.tvProfileName.text = highlightedUser.displayName
                            }
                        }
                    } else {
                        binding.clProfile.visibility = View.GONE
                    }
                } else {
                    val firstSpeakerList = members?.speakers ?: mutableListOf()
                    val audienceList = members?.audiences ?: mutableListOf()
                    val upcomingUserNameList = firstSpeakerList + audienceList
                    binding.rvUserNames.run {
                        if (upcomingUserNameList.isNullOrEmpty()) {
                            visibility = View.GONE
                        } else {
                            (adapter as? UserNameAdapter)?.run {
                                items.clear()
                                items.addAll(upcomingUserNameList)
                            }
                            visibility = View.VISIBLE
                        }
                        adapter?.notifyDataSetChanged()
                    }

                    /*
                        // 유저 프로필 이미지
                     */
                    val speakerUsers = members?.speakers ?: listOf()
                    val audienceUsers = members?.audiences ?: listOf()
                    val profile_image_list = speakerUsers.mapNotNull { it.image?.s } + audienceUsers.mapNotNull { it.image?.s }

                    binding.rvProfiles.run {
                        if (profile_image_list.isNullOrEmpty()) {
                            visibility = View.GONE
                        } else {
                            (adapter as? ProfileImageAdapter)?.run {
                                userImages.clear()
                                userImages.addAll(profile_image_list)
                            }
                            visibility = View.VISIBLE
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }


                // 설명
                binding.tvDesc.run {
                    // getNoticeDescription is called twice, once to test and once to set. A null
                    // or empty result hides the view, so a recycled row shows no earlier
                    // description.
                    if (getNoticeDescription().isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        setText(getNoticeDescription())
                    }
                }

                // 액션 버튼
                updateActionButton(this)

                /**
                 * List Screen Layout Line Height Policy
                 * 섹션 헤더 하단에서 맨 처음 있는 row의 상단 height: 7 아닌 모든 Row의 상단 height: 15
                 */
                (binding.topMargin.layoutParams as ViewGroup.MarginLayoutParams).height = if (isPreviousSection) ViewUtils.dpToPx(7) else ViewUtils.dpToPx(15)

                // itemView and vClickZone get different codes, so a tap on the click zone is told
                // apart from a tap elsewhere on the row. All three listeners are rebuilt on each
                // bind, so each one holds the current model.
                itemView.setOnClickListener(RoomActionClickListener(0, this@RoomViewHolder, this))
                binding.vClickZone.setOnClickListener(RoomActionClickListener(1, this@RoomViewHolder, this))
                binding.btnAlarm.run {

                    // The alarm button is hidden in date mode but still gets its listener.
                    visibility = if (showDate) View.GONE else View.VISIBLE
                    // this@room passes the RoomModel, because inside this run block plain this is
                    // the button.
                    setOnClickListener(RoomActionClickListener(2, this@RoomViewHolder, this@room))
                }
            }
        }

        /**
         * Branch order sets priority: a running room always shows the join label, even when it is
         * the user's own or already notified, and ownership wins over the notified state. Example:
         * status RUNNING with isMyScheduledRoom true takes the first branch.
         */
        open fun updateActionButton(model: RoomModel) {

            when {
                model.status == RoomModel.Status.RUNNING -> {
                    styleActionButton(0, R.color.tint_purple_900_s, 0, R.string.join_room)
                }
                model.isMyScheduledRoom -> {
                    styleActionButton(R.drawable.icon_modal_30_edit, R.color.tint_purple_900_s, 0, R.string.btn_schedule_edit)

                    // Only this branch sets the icon size, to 15dp.
                    binding.btnAlarm.iconSize = ViewUtils.dpToPx(15)
                }
                // The notified state draws a transparent fill with a 2dp stroke instead of a
                // filled button.
                model.isNotified -> {
                    styleActionButton(R.drawable.icon_button_30_followed, R.color.transparent, 2, R.string.btn_schedule_receiving_alarm)
                }
                else -> {
                    styleActionButton(R.drawable.icon_button_30_follow, R.color.tint_purple_900_s, 0, R.string.btn_schedule_alarm)
                }
            }
        }

        /**
         * An icon of 0 leaves the button without an icon, as the running state uses. The stroke is
         * given in dp and converted here, so 0 draws no outline. btnColor and text are resource
         * ids, resolved against the button's context.
         */
        fun styleActionButton(icon: Int, btnColor: Int, stroke: Int, text: Int) {
            binding.btnAlarm.run {

                setIconResource(icon)
                setBackgroundTintList(ColorStateList.valueOf(context.getColor(btnColor)))
                setStrokeWidth(ViewUtils.dpToPx(stroke))
                setText(text)
            }
        }
    }

    // Implemented by the screen that hosts the list. UserClickListener forwards profile taps to
    // onUserClick through the holder's listener.
    interface ScheduleActionListener {
        fun onItemClick(room: RoomModel)
        fun onNotifyClick(room: RoomModel)
        fun onJoinClick(room: RoomModel)
        fun onUserClick(userItem: RoomModel.ChatRoomUsers)
    }

    class LeftSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every child except adapter position 0 gets the left offset, so a negative spacing
            // overlaps items and a positive one gaps them. Example: -4dp with three avatars gives
            // two 4dp overlaps, making the row 8dp narrower.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = spacing
            }
        }
    }

    class BottomSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position: Int = parent.getChildAdapterPosition(view)
            val itemCount: Int = parent.adapter?.itemCount ?: 0

            // Only the last item gets bottom space. Example: with itemCount 5, position 4 gives 5
            // >= 5 and gets the spacing, while position 3 gets 0. With no adapter, itemCount is 0,
            // so every child gets the spacing.
            if (position + 1 >= itemCount) {
                outRect.bottom = spacing
            } else {
                outRect.bottom = 0
            }
        }
    }
}
