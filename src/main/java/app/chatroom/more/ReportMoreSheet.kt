/*
 * Shows a two-row bottom sheet for reporting either a profile or a room and hands the choice back
 * to the caller. newInstance packs the target and status values into the fragment arguments, and
 * onViewCreated reads them back to relabel and hide rows. A tap dismisses the sheet, then either
 * calls the listener when one is set or opens the report screen directly.
 */
package app.chatroom.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.lifecycle.BaseBottomSheet
import app.tracking.ScreenPage
import app.ui.binding.BottomSheetReportMoreBinding
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.request.ReportType
import com.kakao.mmoa.ui.report.ReportActivity

class ReportMoreSheet : BaseBottomSheet() {

    /**
     * Callback that replaces the default of opening the report screen; it has to be set before the
     * user taps a row to take effect.
     */
    interface ReportMoreListener {
        fun onReportTarget(report: ReportInfo)
    }

    var listener: ReportMoreListener? = null

    companion object {
        /**
         * Every parameter except viewType may be null; a null status is stored as a null entry,
         * and onViewCreated treats it like any status other than A or T, so the matching row stays
         * visible.
         */
        fun newInstance(roomId: String? = null,
                        profileId: String? = null,
                        viewType: ReportInfo.ReportTarget,
                        titleStatus: ProfileModel.Status? = null,
                        noticeStatus: ProfileModel.Status? = null,
                        profileStatus: ProfileModel.Status? = null): ReportMoreSheet {
            return ReportMoreSheet().apply {
                this.arguments = bundleOf(
                        "room_id" to roomId,
                        "profile_id" to profileId,
                        "view_type" to viewType,
                        "title_status" to titleStatus,
                        "notice_status" to noticeStatus,
                        "profile_status" to profileStatus
                )
            }
        }
    }

    override fun getPageLog() = ScreenPage.NOT_PAGE

    private val binding by lazy { BottomSheetReportMoreBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val roomId = arguments?.getString("room_id")
        val profileId = arguments?.getString("profile_id")
        // The target is read with getParcelable, while the statuses are read as Serializable and
        // cast with as?, so a missing or mismatched status simply becomes null.
        val viewType = arguments?.getParcelable<ReportInfo.ReportTarget>("view_type")
        val profileStatus = arguments?.getSerializable("profile_status") as? ProfileModel.Status
        val titleStatus = arguments?.getSerializable("title_status") as? ProfileModel.Status
        val noticeStatus = arguments?.getSerializable("notice_status") as? ProfileModel.Status

        // With no view type, the row labels and visibility stay as the layout defines them.
        viewType?.let {
            when (it) {
                ReportInfo.ReportTarget.PROFILE -> {
                    binding.tvRoomTitleReport.setText(R.string.report_profile_speaking)
                    binding.tvRoomNoticeReport.setText(R.string.profile)
                    // In profile mode only the second row can be hidden; the first row keeps its
                    // layout visibility.
                    val hideRoomNotice = profileStatus == ProfileModel.Status.A || profileStatus == ProfileModel.Status.T
                    binding.tvRoomNoticeReport.isVisible = !hideRoomNotice
                }

                ReportInfo.ReportTarget.ROOM -> {
                    binding.tvRoomTitleReport.setText(R.string.create_room_title)
                    binding.tvRoomNoticeReport.setText(R.string.chat_room_notice_title)
                    // Example: ROOM with titleStatus T and noticeStatus null hides the title row
                    // and leaves only the notice row.
                    val hideRoomTitle = titleStatus == ProfileModel.Status.A || titleStatus == ProfileModel.Status.T
                    binding.tvRoomTitleReport.isGone = hideRoomTitle
                    val hideRoomNotice = noticeStatus == ProfileModel.Status.A || noticeStatus == ProfileModel.Status.T
                    binding.tvRoomNoticeReport.isVisible = !hideRoomNotice
                }
            }
        }

        binding.tvRoomTitleReport.setOnClickListener {
            // Both rows dismiss first and take the listener path whatever the view type; the
            // report type sent to the listener differs from the one passed to the report screen.
            this.dismiss()
            if (listener != null) {
                listener?.onReportTarget(ReportInfo(profileId, roomId, ReportType.IN_ROOM_PROFILE))
            } else {
                startActivity(ReportActivity.INTENT_FACTORY.createIntent(requireContext(), roomId, reportType = ReportType.ROOM_TITLE))
            }
        }
        binding.tvRoomNoticeReport.setOnClickListener {
            this.dismiss()
            if (listener != null) {
                listener?.onReportTarget(ReportInfo(profileId, roomId, ReportType.PROFILE))
            } else {
                startActivity(ReportActivity.INTENT_FACTORY.createIntent(requireContext(), roomId, reportType = ReportType.ROOM_DESCRIPTION))
            }
        }

    }

}
