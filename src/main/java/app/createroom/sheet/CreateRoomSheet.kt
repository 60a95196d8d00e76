/*
 * A dialog fragment for creating a room: the user picks an open or closed room, sets a title and
 * topics in CreateRoomTopicActivity, then presses create. Each clickable area shares one
 * RoomIconClickListener, which picks its action by index. Either it launches the topic activity
 * under request code 1011, or it moves the selection between the two visibility icons.
 * onActivityResult stores the returned CreateRoomModel in createdRoom and redraws the header from
 * it. The create button reads createdRoom and the icon selection and calls viewModel.createRoom.
 * The roomLiveData observer then closes the sheet and posts a RoomEvent.
 */
package app.createroom.sheet

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.event.RoomEvent
import app.crypto.ViewUtils
import app.mvvm.ViewModelFragment
import app.room.create.model.CreateRoomModel
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import app.ui.binding.BottomSheetCreateRoomBinding
import app.voicechat.room.LantaRenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.createroom.topic.CreateRoomTopicActivity
import de.greenrobot.event.EventBus

class CreateRoomSheet : ViewModelFragment<CreateRoomViewModel, CreateRoomRepository>() {
    /**
     * Null until the topic activity returns a room. Indices 3 and 4 pass it back to that activity,
     * and the create button takes its topics from it, sending an empty array while it is null.
     */
    private var createdRoom: CreateRoomModel? = null
    /**
     * Lazy, so onCreateView, the listeners and onActivityResult all work on the same inflated
     * views.
     */
    private val binding by lazy { BottomSheetCreateRoomBinding.inflate(layoutInflater) }

    /**
     * Index 0 opens the topic activity with nothing filled in. Indices 1 and 2 select the open or
     * closed icon. Indices 3 and 4 reopen the topic activity with createdRoom. Any other index
     * does nothing.
     */
    class RoomIconClickListener(
        private val index: Int,
        private val fragment: CreateRoomSheet
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    val context = fragment.requireContext()
                    val intent = CreateRoomTopicActivity.createIntent(context, null)
                    // 1011 must match the request code checked in onActivityResult, or the result
                    // is ignored.
                    fragment.startActivityForResult(intent, 1011)
                }
                1 -> {
                    // Clearing both icons first keeps at most one selected, which the visibility
                    // choice at create time relies on.
                    fragment.resetRoomIcons()

                    fragment.binding.ivOpenRoomIcon.isSelected = true
                }
                2 -> {
                    fragment.resetRoomIcons()

                    fragment.binding.ivClosedRoomIcon.isSelected = true
                }
                3 -> {
                    val context = fragment.requireContext()
                    val intent = CreateRoomTopicActivity.createIntent(context, fragment.createdRoom)
                    fragment.startActivityForResult(intent, 1011)
                }
                4 -> {
                    val context = fragment.requireContext()
                    val intent = CreateRoomTopicActivity.createIntent(context, fragment.createdRoom)
                    fragment.startActivityForResult(intent, 1011)
                }
            }
        }
    }

    override fun getPageLog(): ScreenPage = ScreenPage.ROOM_CREATE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCreate.setOnClickListener {
            // Topics with a null category are dropped. For example, three topics where one has a
            // null category give a two-item list, so the `!!` cannot fail.
            val topicList = createdRoom?.topicList?.filter { it.category != null }
                ?.map {
                    it.category!!
                }
            // The open icon wins if both are selected. If neither is selected, the room falls back
            // to PUBLIC.
            val roomVisibility = when {
                binding.ivOpenRoomIcon.isSelected -> RoomModel.Visibility.PUBLIC
                binding.ivClosedRoomIcon.isSelected -> RoomModel.Visibility.CLOSED
                else -> RoomModel.Visibility.PUBLIC
            }
            // handleCreateRoomClick is given a lambda that makes the same create call and returns
            // a Boolean. When it returns true, creating is left to that lambda. When it returns
            // false, the block below makes the call directly.
            val isRewardRoom = LantaRenUtils.handleCreateRoomClick(requireActivity(), viewModel.viewModelScope) {
                showLoading()
                viewModel.createRoom(
                    name = binding.tvSubjectTitle?.text?.toString() ?: "",
                    visibility = roomVisibility,
                    topics = topicList?.toTypedArray() ?: emptyArray()
                )
            }
            if (!isRewardRoom) {
                showLoading()
                viewModel.createRoom(
                    name = binding.tvSubjectTitle?.text?.toString() ?: "",
                    visibility = roomVisibility,
                    topics = topicList?.toTypedArray() ?: emptyArray()
                )
            }
        }

        // Tied to viewLifecycleOwner, so it stops when the view is destroyed. Each emitted room
        // closes the sheet and announces the creation on the default EventBus with CREATE status.
        viewModel.roomLiveData.observe(
            viewLifecycleOwner,
            Observer<RoomModel> { room: RoomModel ->
                onDismiss()
                dismiss()
                EventBus.getDefault().post(
                    RoomEvent(
                        room,
                        status = RoomEvent.RoomStatus.CREATE,
                        info = TorosTracker.PageFrom.CREATE
                    )
                )
            }
        )

        // The open icon starts selected, which matches the PUBLIC fallback used at create time.
        binding.ivOpenRoomIcon.isSelected = true
        binding.ivClosedRoomIcon.isSelected = false
        // The index given to each listener picks its branch in RoomIconClickListener.onClick.
        binding.llTopLayout.setOnClickListener(RoomIconClickListener(0, this))
        binding.rlOpenRoomLayout.setOnClickListener(RoomIconClickListener(1, this))
        binding.rlClosedRoomLayout.setOnClickListener(RoomIconClickListener(2, this))
        binding.rlTopInputLayout.setOnClickListener(RoomIconClickListener(3, this))
        binding.ivRoomEdit.setOnClickListener(RoomIconClickListener(4, this))

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or another request code leaves createdRoom and the header unchanged.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            data?.apply {
                // Replaces any earlier room. If the extra is missing, createdRoom becomes null and
                // the block below is skipped, so the views keep their last state.
                createdRoom = getParcelableExtra<CreateRoomModel>("create_room")
                createdRoom
                    ?.also { room: CreateRoomModel ->
                        binding.llTopLayout.setVisibility(View.GONE)
                        binding.rlTopInputLayout.setVisibility(View.VISIBLE)
                        binding.ivRoomEdit.setVisibility(View.VISIBLE)

                        // Top margins depend on what was filled in: both title and topics give
                        // 28dp and 7dp for the title, a title alone gives 57dp and no title
                        // margin, and topics alone give 35dp.
                        if (!room.title.isNullOrEmpty() && room.topicList.isNotEmpty()) {
                            (binding.rlTopInputLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                                ViewUtils.dpToPx(28)
                            (binding.tvSubjectTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                                ViewUtils.dpToPx(7)
                        }
                        else if(!room.title.isNullOrEmpty() && room.topicList.isEmpty()){
                            (binding.rlTopInputLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                                ViewUtils.dpToPx(57)
                            (binding.tvSubjectTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
                        }
                        else if(room.title.isNullOrEmpty() && room.topicList.isNotEmpty()) {
                            (binding.rlTopInputLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                                ViewUtils.dpToPx(35)
                        } else {
                            // With neither a title nor topics, the header goes back to the empty
                            // layout shown at start.
                            binding.llTopLayout.setVisibility(View.VISIBLE)
                            binding.rlTopInputLayout.setVisibility(View.GONE)
                            binding.ivRoomEdit.setVisibility(View.GONE)
                        }

                        if (!room.title.isNullOrEmpty()) {
                            binding.tvSubjectTitle?.visibility = View.VISIBLE
                            binding.tvSubjectTitle.text = room.title
                        } else {
                            binding.tvSubjectTitle?.visibility = View.GONE
                        }

                        // Only the first two topics appear as emojis. With three topics, the third
                        // is not shown.
                        if(room.topicList.firstOrNull() != null) {
                            binding.tvTitleTopicIconFirst?.visibility = View.VISIBLE
                            binding.tvTitleTopicIconFirst.text = room.topicList.first().categoryEmoji
                        } else {
                            binding.tvTitleTopicIconFirst?.visibility = View.GONE
                        }

                        if(room.topicList.getOrNull(1) != null) {
                            binding.tvTitleTopicIconSecond?.visibility = View.VISIBLE
                            binding.tvTitleTopicIconSecond.text = room.topicList.getOrNull(1)?.categoryEmoji
                        } else {
                            binding.tvTitleTopicIconSecond?.visibility = View.GONE
                        }
                    }
            }
        }
    }

    /**
     * Resolved at once with `.value`. The ViewModel lives in this fragment's own ViewModelStore,
     * reached through FragmentProvider and ViewModelStoreProvider, and the null factory producer
     * leaves the fragment's default factory in use.
     */
    override fun createViewModel(): CreateRoomViewModel {
        return createViewModelLazy(
            CreateRoomViewModel::class,
            ViewModelStoreProvider(FragmentProvider(this)),
            null
        ).value
    }

    /**
     * Callers set one icon right after this, so exactly one ends up selected.
     */
    private fun resetRoomIcons() {
        binding.ivOpenRoomIcon.isSelected = false
        binding.ivClosedRoomIcon.isSelected = false
    }
}
