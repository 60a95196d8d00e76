package app.token

import android.util.Log
import app.token.TokenRefresher.LOG_TAG
import app.token.TokenRefresher.RefreshState
import app.token.TokenRefresher.refreshCount
import app.token.TokenRefresher.refreshLock
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 토큰 재발급 전에 세마포를 획득해야 한다.
 * 시도 횟수가 5회를 넘으면 LIMIT, 10초 안에 획득하지 못하면 FAIL을 돌려준다.
 */

internal object RefreshLockAcquirer {
    /**
     * Runs on Dispatchers.IO because tryAcquire blocks the thread for up to 10 seconds.
     */
    suspend fun acquire(): RefreshState = withContext(Dispatchers.IO) {
        // The count rises before the check, under the refresher's lock as calls come from several
        // threads. Calls 1 to 5 wait for the permit, and call 6 onward returns LIMIT without
        // touching the semaphore, until a repeated call succeeds and the count starts over.
        val count = synchronized(TokenRefresher) { ++refreshCount }
        if (count > 5) {
            return@withContext RefreshState.LIMIT
        }
        try {
            Log.w(LOG_TAG, "[$count] 세마포 획득 시도 Thread : ${Thread.currentThread()}")
            // A permit not free within 10 seconds gives FAIL, not an endless wait.
            if (refreshLock.tryAcquire(10, TimeUnit.SECONDS)) {
                Log.w(LOG_TAG, "[$count] 세마포 획득 성공 Thread : ${Thread.currentThread()}")
                RefreshState.SUCCESS
            } else {
                Log.w(LOG_TAG, "[$count] 세마포 획득 실패 - 타임아웃 Thread : ${Thread.currentThread()}")
                RefreshState.FAIL
            }
        } catch (e: InterruptedException) {
            Log.w(LOG_TAG, "[$count] 세마포 획득 실패 - 인터럽트 Thread : ${Thread.currentThread()}")
            RefreshState.FAIL
        }
    }
}
