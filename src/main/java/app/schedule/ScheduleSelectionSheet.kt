/*
 * Bottom sheet offering the two schedule tabs; each label's click listener gets the tab index it
 * stands for, 0 for upcoming and 1 for my schedule.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kakao.mmoa.R
import app.lifecycle.BaseBottomSheet
import app.tracking.ScreenPage
import app.ui.binding.ScheduleSelectionBinding
import unnamed.ScheduleTabClickListener

class ScheduleSelectionSheet : BaseBottomSheet() {
    val binding by lazy {
        ScheduleSelectionBinding.bind(layoutInflater.inflate(R.layout.bottom_sheet_schedule_selection, null))
    }

    companion object {
        const val DEFAULT_SHEET_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These indices match the ScheduleTab ordinals that ScheduleTabResultListener maps back,
        // so reordering that enum changes which tab each row selects.
        binding.tvUpcoming.setOnClickListener(ScheduleTabClickListener(0, this))
        binding.tvMySchedule.setOnClickListener(ScheduleTabClickListener(1, this))
    }

    override fun getPageLog() = ScreenPage.NOT_PAGE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root
}
