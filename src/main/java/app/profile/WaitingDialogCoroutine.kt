package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 작업이 지연될 때 대기 다이얼로그를 보여주는 코루틴이다.
 */
internal class WaitingDialogCoroutine(
    private val fragment: ProfileFragment,
    private val scope: Job
) : suspend (CoroutineScope) -> Unit {

    /** 지연 후 작업이 아직 진행 중이면 다이얼로그를 표시하고 작업이 끝날 때까지 대기한다. */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val fragment = fragment
        // Work that finishes within this delay never shows the dialog.
        delay(fragment.tooltipDelay)
        if (!scope.isActive) {
            return
        }
        // finally dismisses the dialog even if the wait is cancelled or throws.
        try {
            fragment.showLoading()
            scope.join()
        } finally {
            fragment.hideLoading()
        }
    }
}
