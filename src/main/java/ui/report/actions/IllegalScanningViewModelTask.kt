/*
 * Sends one illegal-scanning request and turns its outcome into view model events: a returned url
 * goes to urlEvent, and any error or missing url raises illegalScanEvent.
 */
package ui.report.actions

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.ReportRequestBody
import com.kakao.mmoa.data.request.ReportType
import com.kakao.mmoa.retrofit.service.ReportService

internal class IllegalScanningViewModelTask(
    private val viewModel: ReportViewModel,
    private val targetId: String?,
    private val detail: String?,
    private val reportType: ReportType?,
) {

    suspend fun run() {
        viewModel.postResponse(
            response = viewModel.repository.apiCall {
                // Count and note are always null here, unlike the report call in
                // ReportViewModelTask.
                RetrofitClients.instance.create(ReportService::class.java)
                    .illegalScanning(ReportRequestBody(targetId, detail, reportType, null, null))
            },
            onError = {
                viewModel.illegalScanEvent.value = true
            },
            onHandled = { errorCode, error ->
                viewModel.illegalScanEvent.value = true
                true
            },
            onSuccess = {
                viewModel.urlEvent.value = it.url
                    ?: run {
                        // A success without a url is treated like a failure, and the return skips
                        // the urlEvent assignment.
                        viewModel.illegalScanEvent.value = true
                        return@postResponse
                    }
            }
        )
    }
}
