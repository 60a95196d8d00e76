/*
 * Holds the report inputs that the request tasks read and the LiveData events they set; the event
 * types match the Int, Boolean and String observers.
 */
package ui.report.actions

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.request.ReportType

class ReportViewModel : BaseViewModel<ReportRepository>(ReportRepository()) {
    var reportDetail: String? = null
    var targetUrl: String? = null
    var reportType: ReportType? = null

    val reportCountEvent = MutableLiveData<Int>()
    val illegalScanEvent = MutableLiveData<Boolean>()
    val urlEvent = MutableLiveData<String?>()
}
