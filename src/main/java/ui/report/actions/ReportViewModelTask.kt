/*
 * Submits one report with a count and note and emits the outcome through the view model. Success
 * publishes the submitted count to reportCountEvent, while an error or a handled error code raises
 * illegalScanEvent, the same event the illegal-scanning task uses for failure.
 */
package ui.report.actions

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.ReportRequestBody
import com.kakao.mmoa.data.request.ReportType
import com.kakao.mmoa.retrofit.service.ReportService

internal class ReportViewModelTask(
    private val viewModel: ReportViewModel,
    private val targetId: String?,
    private val detail: String?,
    private val count: Int,
    private val note: String?,
    private val reportType: ReportType?,
) {

    suspend fun run() {
        viewModel.postResponse(
            response = viewModel.repository.apiCall {
                RetrofitClients.instance.create(ReportService::class.java)
                    .report(ReportRequestBody(targetId, detail, reportType, count, note))
            },
            onError = {
                viewModel.illegalScanEvent.value = true
            },
            onHandled = { errorCode, error ->
                viewModel.illegalScanEvent.value = true
                true
            },
            onSuccess = {
                viewModel.reportCountEvent.value = count
            }
        )
    }
}
