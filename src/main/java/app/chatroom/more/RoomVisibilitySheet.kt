/*
 * A bottom sheet for switching a room to public. It reads "room_id" and "visibility" from the
 * fragment arguments. Tapping the public option shows loading and asks RoomVisibilityViewModel to
 * set PUBLIC. When the view model's LiveData emits, the sheet calls onDismiss and closes itself.
 */
package app.chatroom.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.mvvm.BaseViewModel
import app.mvvm.ViewModelFragment
import app.tracking.ScreenPage
import app.ui.binding.BottomSheetRoomVisibilityBinding
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel

class RoomVisibilitySheet: ViewModelFragment<RoomVisibilityViewModel, RoomVisibilityRepository>() {

    /**
     * This is inflated once per fragment instance with no parent, and the same root is returned by
     * onCreateView.
     */
    private val binding by lazy { BottomSheetRoomVisibilityBinding.bind(layoutInflater.inflate(R.layout.bottom_sheet_room_visibility, null, false)) }

    override fun getPageLog(): ScreenPage = ScreenPage.NOT_PAGE

    override fun createViewModel(): RoomVisibilityViewModel {
        // viewModels() scopes the view model to this fragment, so it outlives configuration
        // changes.
        val viewModel: RoomVisibilityViewModel by viewModels()
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val roomId = arguments?.getString("room_id")
        val visibility: RoomModel.Visibility? = arguments?.getParcelable("visibility")

        if (visibility == RoomModel.Visibility.CLOSED) {
            binding.tvRoomVisibilityPublic.visibility = View.VISIBLE
        } else {
            binding.tvRoomVisibilityPublic.visibility = View.VISIBLE
        }

        this.binding.tvRoomVisibilityPublic.setOnClickListener {
            // Without a room_id argument the tap does nothing.
            if (roomId != null) {
                showLoading()
                (viewModel as RoomVisibilityViewModel).roomVisibility(roomId, RoomModel.Visibility.PUBLIC)
            }
        }

        (viewModel as RoomVisibilityViewModel).visibilityLiveData.observe(viewLifecycleOwner) {
            // Any emitted value closes the sheet. Because the observer is tied to
            // viewLifecycleOwner, it stops once the view is destroyed.
            onDismiss()
            dismiss()
        }
    }
}
