/*
 * Retries a request that failed on an expired or invalid token. refresh takes the single permit of
 * refreshLock through RefreshLockAcquirer, picks a path from errorModel.statusCode and returns a
 * Result instead of throwing. captureToken suspends until HasTokenCallback resumes it, either with
 * the original error or with the outcome of refreshToken. For app-token codes that outcome comes
 * from refreshAppToken, which logs in again and stores the new token. The permit is released on
 * the error paths and before block is rerun, and a completed rerun resets refreshCount, which
 * RefreshLockAcquirer shares under this object's monitor.
 */
package app.token

import app.util.IntentUtils
import android.util.Log
import app.lifecycle.ActivityTracker
import app.mvvm.Result
import app.preferences.AccountPreference
import app.login2.KakaoLogin
import app.login2.TokenValidationCallback
import app.login.LoginManager
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.data.model.ErrorModel.Code.EXPIRED_ACCESS_TOKEN
import com.kakao.mmoa.data.model.ErrorModel.Code.EXPIRED_APP_TOKEN
import com.kakao.mmoa.data.model.ErrorModel.Code.NOT_ALLOWED_MULTIPLE_DEVICE
import com.kakao.mmoa.data.model.ErrorModel.Code.NOT_EXIST_APP_TOKEN
import com.kakao.mmoa.data.model.ErrorModel.Code.WRONG_ACCESS_TOKEN
import com.kakao.mmoa.retrofit.service.LoginService
import java.io.IOException
import retrofit2.HttpException
import java.util.concurrent.Semaphore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 인증 만료된 API 요청을 수행하기 위한 객체
 */

internal object TokenRefresher {
    const val LOG_TAG = "TokenRefresher"

    val instance: TokenRefresher
        get() = this

    /**
     * SUCCESS means the caller now holds refreshLock's only permit and must release it. LIMIT
     * means more than five attempts since a repeated call last succeeded. FAIL means a timeout or
     * interrupt while waiting.
     */
    enum class RefreshState {
        SUCCESS,
        FAIL,
        LIMIT
    }

    /**
     * There is one permit, so only one refresh runs at a time. Semaphore.release adds a permit
     * even when none is held, so a second release per acquire would let two refreshes in at once.
     */
    val refreshLock = Semaphore(1)
    /**
     * Changed only inside synchronized(TokenRefresher): RefreshLockAcquirer raises it, and it is
     * set back to 0 after a rerun of block completes.
     */
    var refreshCount = 0

    suspend fun <T> refresh(reErrorCode: Int, errorModel: ErrorModel, block: suspend () -> T): Result<T> {
        return when (RefreshLockAcquirer.acquire()) {
            RefreshState.SUCCESS -> {
                Log.w(LOG_TAG, "[$refreshCount] 토큰 재발급 시작 Thread : ${Thread.currentThread()}")
                when {
                    // App-token and access-token codes both go to captureToken while the permit is
                    // still held, and a null result becomes the original error.
                    errorModel.statusCode == EXPIRED_APP_TOKEN ||
                        errorModel.statusCode == NOT_EXIST_APP_TOKEN -> {
                        Log.w(LOG_TAG, "[$refreshCount] 앱 토큰 재발급 시작 Thread : ${Thread.currentThread()}")
                        captureToken(reErrorCode, errorModel, block) ?: Result.GenericError(reErrorCode, errorModel)
                    }

                    errorModel.statusCode == WRONG_ACCESS_TOKEN ||
                        errorModel.statusCode == EXPIRED_ACCESS_TOKEN -> {
                        Log.w(LOG_TAG, "[$refreshCount] 액세스 토큰 재발급 시작")
                        captureToken(reErrorCode, errorModel, block) ?: Result.GenericError(reErrorCode, errorModel)
                    }

                    else -> {
                        // No refresh applies to this code, so the permit taken above is given back
                        // at once.
                        refreshLock.release()
                        Result.GenericError(reErrorCode, errorModel)
                    }
                }
            }
            RefreshState.LIMIT -> {
                // The error is tagged DisplayType.KILL. LIMIT is returned before the semaphore is
                // touched, so there is nothing to release.
                errorModel.displayType = ErrorModel.DisplayType.KILL
                Result.GenericError(reErrorCode, errorModel)
            }
            RefreshState.FAIL -> {
                // The permit was never obtained, so the original error comes back without a
                // release.
                Result.GenericError(reErrorCode, errorModel)
            }
        }
    }

    suspend fun <T> captureToken(reErrorCode: Int, errorModel: ErrorModel, block: suspend () -> T): Result<T>? {
        // The coroutine stays suspended until cont is resumed, either by HasTokenCallback.invoke
        // or by the catch block below.
        return suspendCoroutine { cont ->
            try {
                KakaoLogin.talkLoginEnabled = false
                val callback = HasTokenCallback(
                    continuation = cont,
                    errorModel = errorModel,
                    reErrorCode = reErrorCode,
                    block = block
                )

                // hasToken picks the branch. With a token, the check is started with callback
                // wrapped in TokenValidationCallback. Without one, callback runs with true, which
                // releases the permit and resumes with the original error, and a sign-in toast is
                // shown.
                val hasToken = h.a.b.a.b.g.a().b_3.a_4.a() != null
                IntentUtils.trace(hasToken, "hasToken")
                if (hasToken) {
                    h.a.b.f.a.d.a().a_4.accessTokenInfo().q(h.a.b.f.b(TokenValidationCallback(callback)))
                } else {
                    callback.invoke(true)
                    IntentUtils.showToast("로그인 필요", null, 1)
                }
            } catch (e: Exception) {
                Log.w(LOG_TAG, "[$refreshCount] 재시도 오류 @ 엑세스 토큰 재발급")
                e.printStackTrace()
                // The permit is released and cont is resumed here. An IOException or any other
                // exception becomes NetworkError, and an HttpException becomes GenericError with
                // its HTTP code.
                refreshLock.release()
                when {
                    e is IOException -> cont.resume(Result.NetworkError(e))
                    e is HttpException -> cont.resume(Result.GenericError(e.code(), ErrorModel.handledErrorModel(e)))
                    else -> cont.resume(Result.NetworkError(e))
                }
            }
        }
    }

    /**
     * Bridges the callback to coroutines. refreshToken suspends but invoke does not, so the work
     * is launched on Dispatchers.IO and the continuation is resumed with its result. The flag is
     * true when a new sign-in is needed (no token, or the token check failed): that resumes with
     * the original error and gives the permit back.
     */
    private class HasTokenCallback<T>(
        private val continuation: Continuation<Result<T>?>,
        private val errorModel: ErrorModel,
        private val reErrorCode: Int,
        private val block: suspend () -> T
    ) : (Boolean) -> Unit {

        override fun invoke(loginNeeded: Boolean) {
            GlobalScope.launch(Dispatchers.IO) {
                val result = if (!loginNeeded) {
                    refreshToken(reErrorCode, errorModel, block)
                } else {
                    refreshLock.release()
                    Result.GenericError(reErrorCode, errorModel)
                }
                continuation.resume(result)
            }
        }
    }

    /**
     * App-token codes fetch a new app token before retrying. Access-token codes give the permit
     * back and rerun block here. Other codes return the original error.
     */
    private suspend fun <T> refreshToken(reErrorCode: Int, errorModel: ErrorModel, block: suspend () -> T): Result<T> {
        return when (errorModel.statusCode) {
            EXPIRED_APP_TOKEN,
            NOT_EXIST_APP_TOKEN -> {
                return refreshAppToken(reErrorCode, errorModel, block)
            }

            EXPIRED_ACCESS_TOKEN,
            WRONG_ACCESS_TOKEN -> {
                // Released before block reruns, so the permit is free while the request is
                // retried.
                refreshLock.release()
                return try {
                    Log.w(LOG_TAG, "[$refreshCount] 재시도 시작")
                    val retry = block.invoke()
                    Log.w(LOG_TAG, "[$refreshCount] 재시도 끝 @ 액세스 토큰 재발급")
                    // this is TokenRefresher, the same monitor RefreshLockAcquirer uses to raise
                    // the count, so the reset cannot interleave with an increment.
                    synchronized(this) { refreshCount = 0 }
                    Result.Success(retry)
                } catch (e: Exception) {
                    Log.w(LOG_TAG, "[$refreshCount] 재시도 오류 @ 액세스 토큰 재발급")
                    when {
                        e is IOException -> return Result.NetworkError(e)
                        e is HttpException -> {
                            when (e.code()) {
                                else -> return Result.GenericError(e.code(), ErrorModel.handledErrorModel(e))
                            }
                        }
                        else -> return Result.NetworkError(e)
                    }
                }
            }

            else -> {
                return Result.GenericError(reErrorCode, errorModel)
            }
        }
    }

    suspend fun <T> refreshAppToken(reErrorCode: Int, errorModel: ErrorModel, block: suspend () -> T): Result<T> {
        // Records whether the permit was already given back, so the catch block releases it only
        // when it has not been.
        var lockReleased = false
        try {
            val preference = AccountPreference.getInstance()

            val result = RetrofitClients.defaultRetrofit.create(LoginService::class.java).login()
            val token = result.token
            // A response without a token releases the permit and ends the attempt with code -1 and
            // a default error model.
            if (token == null) {
                refreshLock.release()
                return Result.GenericError(-1, ErrorModel.defaultErrorModel(null))
            } else {
                preference.setAccessToken(token)
                Log.w(LOG_TAG, "[$refreshCount] 앱 토큰 재발급 끝. 세마포 릴리즈")
                // The permit is freed before block reruns, so a rerun that itself reaches refresh
                // can acquire it instead of waiting out the 10-second timeout.
                refreshLock.release()
                lockReleased = true

                Log.w(LOG_TAG, "[$refreshCount] 재시도 시작")
                val retry = block.invoke()
                Log.w(LOG_TAG, "[$refreshCount] 재시도 끝 @ 앱 토큰 재발급")
                synchronized(this) { refreshCount = 0 }

                return Result.Success(retry)
            }
        } catch (e: Exception) {
            Log.w(LOG_TAG, "[$refreshCount] 재시도 오류 @ 앱 토큰 재발급")
            e.printStackTrace()
            // If block threw after the release, lockReleased is true and the permit is not
            // released a second time.
            if (!lockReleased) refreshLock.release()
            return when (e) {
                is IOException -> Result.NetworkError(e)
                is HttpException -> {
                    // The try covers both the login call and the rerun of block, so this
                    // HttpException may come from either, and its parsed error body picks the next
                    // step.
                    val error = ErrorModel.convertErrorBody(e)
                    when (error.statusCode) {
                        EXPIRED_ACCESS_TOKEN,
                        WRONG_ACCESS_TOKEN -> {
                            Log.w(LOG_TAG, "[$refreshCount] 액세스 토큰 재발급 시작")
                            // An access-token code goes to captureToken with the original
                            // reErrorCode, errorModel and block.
                            captureToken(reErrorCode, errorModel, block)
                                ?: Result.GenericError(e.code(), ErrorModel.handledErrorModel(e))
                        }

                        NOT_ALLOWED_MULTIPLE_DEVICE -> {
                            // Gets or creates the shared ActivityTracker, checking instance again
                            // under ActivityTracker.lock so that two threads do not both create
                            // one.
                            val tracker = ActivityTracker.instance ?: synchronized(ActivityTracker.lock) {
                                ActivityTracker.instance ?: ActivityTracker().also { ActivityTracker.instance = it }
                            }
                            // The confirm dialog is shown only when a current activity is known,
                            // and the Result is an error either way.
                            tracker.activity?.let { currentActivity ->
                                LoginManager.showForceLoginConfirm(currentActivity, error.message)
                            }
                            Result.GenericError(e.code(), ErrorModel.defaultErrorModel(e))
                        }

                        else -> {
                            Result.GenericError(e.code(), ErrorModel.defaultErrorModel(e))
                        }
                    }
                }
                else -> Result.NetworkError(e)
            }
        }
    }
}
