/*
 * Toggles the free-text reason row. The input field and its counter follow the selection state of
 * the eighth item icon, and selecting it focuses the field, opens the keyboard and then scrolls
 * the row into view.
 */
package ui.report.actions

import android.view.View
import com.kakao.mmoa.ui.report.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class ReasonDetailClickListener(private val activity: ReportActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            updateItemSelection(binding.ivReportItemIcon08, null)

            binding.etReportItemInput.visibility =
                if (binding.ivReportItemIcon08.isSelected) View.VISIBLE else View.GONE
            binding.tvReportItemInputCount.visibility =
                if (binding.ivReportItemIcon08.isSelected) View.VISIBLE else View.GONE

            if (binding.ivReportItemIcon08.isSelected) {
                binding.etReportItemInput.requestFocus()
                showSoftInput(binding.etReportItemInput)

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    // Waits 500 ms before reading the row's position, so the scroll runs after the
                    // visibility change.
                    delay(500)

                    with(this@ReasonDetailClickListener.activity) {
                        // dx brings the horizontal scroll back to 0, and dy moves the row's top to
                        // the top of the viewport; for example, a top of 1200 with scrollY 300
                        // scrolls by 900.
                        binding.scrollView.smoothScrollBy(
                            0 - binding.scrollView.scrollX,
                            binding.llReportItemLayout08.top - binding.scrollView.scrollY,
                            250
                        )
                    }
                }
            }
        }
    }
}
