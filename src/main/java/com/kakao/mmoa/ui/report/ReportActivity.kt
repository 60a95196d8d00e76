/*
 * Collects one report reason and sends it for the target named in the intent. onCreate copies the
 * three intent extras into the view model, gives each row, the input field and the help text a
 * listener object that holds this activity, and observes three view-model events. The selection
 * lives only in the isSelected flags of the icons and texts. updateItemSelection keeps at most one
 * row selected and derives the input's visibility and the send button's state from those flags, so
 * it must run after any change to them.
 */
package com.kakao.mmoa.ui.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import app.mvvm.BaseActivity
import app.tracking.ScreenPage
import app.ui.binding.ActivityReportBinding
import com.kakao.mmoa.R
import com.kakao.mmoa.data.request.ReportType
import ui.report.actions.CleanCenterLinkClickListener
import ui.report.actions.DefaultViewModelFactoryProvider
import ui.report.actions.ReasonDetailClickListener
import ui.report.actions.ReportFailObserver
import ui.report.actions.ReportLinkObserver
import ui.report.actions.ReportLinkSpan
import ui.report.actions.ReportRepository
import ui.report.actions.ReportResultObserver
import ui.report.actions.ReportTextWatcher
import ui.report.actions.ReportViewModel
import ui.report.actions.ViewModelStoreProvider
import unnamed.ReportClickListener

/**
 * Report screen: one of the reasons 1 to 7, or a typed reason (8), is sent for the profile, room
 * or schedule the intent names; the clean-center link asks for the illegal-content scan instead.
 */
class ReportActivity : BaseActivity<ReportViewModel, ReportRepository>() {

    /**
     * The companion object extends this class, so Kotlin code calls ReportActivity.createIntent
     * directly, while INTENT_FACTORY hands out the same instance typed as the factory.
     */
    open class ReportIntentFactory {
        /**
         * The keys room_id, profile_id and report_type must match the ones onCreate reads. When no
         * room or profile is given, its extra holds null, and getStringExtra later returns null
         * for it.
         */
        fun createIntent(
            context: Context,
            roomSid: String? = null,
            profileSid: String? = null,
            reportType: ReportType,
        ): Intent = Intent(context, ReportActivity::class.java)
            .putExtra("room_id", roomSid)
            .putExtra("profile_id", profileSid)
            .putExtra("report_type", reportType)
    }

    companion object : ReportIntentFactory() {
        /**
         * Returns the companion itself, so no second factory instance exists.
         */
        val INTENT_FACTORY: ReportIntentFactory get() = this
    }

    /**
     * Inflated on first access, which happens in onCreate at setContentView; icons and texts read
     * from it, so they depend on it being built first.
     */
    val binding by lazy { ActivityReportBinding.inflate(layoutInflater) }

    /**
     * Eight icons in row order 01 to 08, matching the order of texts; updateItemSelection clears
     * every entry in both lists.
     */
    private val icons by lazy {
        with(binding) {
            listOf(ivReportItemIcon01, ivReportItemIcon02, ivReportItemIcon03, ivReportItemIcon04,
                ivReportItemIcon05, ivReportItemIcon06, ivReportItemIcon07, ivReportItemIcon08)
        }
    }

    private val texts by lazy {
        with(binding) {
            listOf(tvReportItem01, tvReportItem02, tvReportItem03, tvReportItem04,
                tvReportItem05, tvReportItem06, tvReportItem07, tvReportItem08)
        }
    }

    override fun getPageLog() = ScreenPage.REPORT

    /**
     * Reading value at once creates or fetches the view model right when this is called, from the
     * store and factory the two providers give, instead of on first use.
     */
    override fun createViewModel(): ReportViewModel =
        ViewModelLazy(ReportViewModel::class, ViewModelStoreProvider(this), DefaultViewModelFactoryProvider(this)).value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The request body takes these as profileSid and roomSid.
        viewModel.targetUrl = intent.getStringExtra("profile_id")
        viewModel.reportDetail = intent.getStringExtra("room_id")
        // as? gives null instead of throwing when the extra is missing or is not a ReportType.
        viewModel.reportType = intent.getSerializableExtra("report_type") as? ReportType

        // Id 0 is the back button and 1 the send button; the reason rows take ids from 2 up.
        binding.btnActionbarBack.setOnClickListener(ReportClickListener(0, this))
        binding.btnReport.setOnClickListener(ReportClickListener(1, this))
        with(binding) {
            // Each of the seven rows gets id index + 2, so row 01 gets 2 and row 07 gets 8; row 08
            // gets its own listener on the next line.
            listOf(llReportItemLayout01, llReportItemLayout02, llReportItemLayout03, llReportItemLayout04,
                llReportItemLayout05, llReportItemLayout06, llReportItemLayout07)
        }.forEachIndexed { index, row -> row.setOnClickListener(ReportClickListener(index + 2, this)) }
        binding.llReportItemLayout08.setOnClickListener(ReasonDetailClickListener(this))
        binding.tvReportCleanCenterLink.setOnClickListener(CleanCenterLinkClickListener(this))
        binding.etReportItemInput.addTextChangedListener(ReportTextWatcher(this))
        // The span covers the whole string, from 0 to its length, so a tap anywhere on the help
        // text reaches it. The LinkMovementMethod set next is what lets a TextView pass taps on to
        // clickable spans.
        binding.tvReportHelp.text = SpannableString(getString(R.string.report_help)).apply {
            setSpan(ReportLinkSpan(this@ReportActivity), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvReportHelp.movementMethod = LinkMovementMethod.getInstance()

        viewModel.reportCountEvent.observe(this, ReportResultObserver<Int>(this))
        viewModel.illegalScanEvent.observe(this, ReportFailObserver<Boolean>(this))
        viewModel.urlEvent.observe(this, ReportLinkObserver<String>(this))
        // Starts from a cleared state: no row selected, the typed input and its counter hidden,
        // sending disabled and the count showing 0.
        updateItemSelection(null, null)
        updateInputCount(null)
    }

    /**
     * One reason at a time: the given row toggles and every other row is cleared, so null clears
     * all. The typed reason shows only with its row, and sending needs a chosen reason.
     */
    fun updateItemSelection(icon: ImageView?, text: TextView?) {
        // Read before the flags are cleared, since clearing would lose it. If row 3 is selected
        // and tapped again, selected is false and all rows stay off; if row 5 is tapped instead,
        // selected is true, row 3 is cleared and row 5 turns on.
        val selected = icon?.isSelected != true
        icons.forEach { it.isSelected = false }
        texts.forEach { it.isSelected = false }
        icon?.isSelected = selected
        text?.isSelected = selected
        // Only the eighth icon decides whether the input field and its counter show.
        val typed = if (binding.ivReportItemIcon08.isSelected) View.VISIBLE else View.GONE
        binding.etReportItemInput.visibility = typed
        binding.tvReportItemInputCount.visibility = typed
        // Sending is enabled only while at least one icon is selected; the text flags are not
        // consulted.
        binding.btnReport.isEnabled = icons.any { it.isSelected }
    }

    fun updateInputCount(text: String?) {
        // Null counts as 0 characters. length counts UTF-16 units, so a character outside the
        // basic plane, such as many emoji, adds 2.
        binding.tvReportItemInputCount.text = getString(R.string.report_input_count, text?.length ?: 0)
    }
}
