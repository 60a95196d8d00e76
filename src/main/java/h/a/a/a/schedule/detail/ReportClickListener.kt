/*
 * Handles the detail dialog's more button. It shows the more-menu sheet, whose report row opens
 * the report screen for this room as a schedule report.
 */
package h.a.a.a.schedule.detail

import android.view.View
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.request.ReportType
import com.kakao.mmoa.ui.report.ReportActivity

class ReportClickListener(
    private val fragment: ScheduleDetailDialog,
    private val room: RoomModel?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The listener captures fragment and room; a sheet recreated by the system gets no
        // listener, so reporting then does nothing.
        MoreMenuFragment(object : MoreMenuFragment.MoreListener {
            override fun onMoreClicked() {
                // requireContext throws if the dialog is no longer attached when the report row is
                // tapped.
                fragment.requireContext().let {
                    fragment.startActivity(
                        ReportActivity.INTENT_FACTORY.createIntent(
                            it,
                            room?.roomSid,
                            reportType = ReportType.SCHEDULE
                        )
                    )
                }
            }
        }).show(fragment.requireActivity().supportFragmentManager, "more")
    }
}
