package h.a.a.a.schedule.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ChatMoreSheetViews
import app.lifecycle.BaseBottomSheet
import app.tracking.ScreenPage

/**
 * Reuses the room more-menu layout as a bottom sheet for a schedule. Only the report row gets a
 * click action. The listener is not kept in arguments: a sheet restored after re-creation has none,
 * and its report row only closes it.
 */
class MoreMenuFragment(private val moreListener: MoreListener? = null) : BaseBottomSheet() {
    private val binding by lazy {
        ChatMoreSheetViews.inflate(layoutInflater)
    }

    override fun getPageLog(): ScreenPage = ScreenPage.NOT_PAGE
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout is shared with the room menu, so the room-specific entries are hidden here
        // and the title and its divider line are forced visible.
        binding.moreTitle.visibility = View.VISIBLE
        binding.moreTitleLine.visibility = View.VISIBLE
        binding.visibilityChange.visibility = View.GONE
        binding.recentUserTitle.visibility = View.GONE
        binding.searchUserTitle.visibility = View.GONE
        binding.soundQualitySetting.visibility = View.GONE
        binding.share.visibility = View.GONE
        binding.roomExit.visibility = View.GONE
        binding.report.setOnClickListener {
            moreListener?.onMoreClicked()
            dismiss()
        }
    }

    interface MoreListener {
        fun onMoreClicked()
    }
}
