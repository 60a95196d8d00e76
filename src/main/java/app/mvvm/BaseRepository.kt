/*
 * Wraps suspend network calls into Result values and maps HTTP failures onto app-level actions.
 * apiCall runs the block and turns exceptions into NetworkError, except HttpException, which goes
 * through convertError and then handleError. In handleError the first matching branch decides
 * between a terminal GenericError, a forced logout and a token refresh. Subclasses can override
 * convertError to parse error bodies differently.
 */
package app.mvvm

import app.sticker.download.LogoutManager
import app.token.TokenRefresher
import com.kakao.mmoa.data.model.ErrorModel
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

open class BaseRepository {

    /**
     * IOException and any other non-HTTP exception except cancellation become NetworkError; HttpException goes through
     * status handling.
     */
    suspend fun <T> apiCall(block: suspend () -> T): Result<T> {
        return try {
            Result.Success(block.invoke())
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
            when (ex) {
                is IOException -> Result.NetworkError(ex)
                is HttpException -> {
                    val code = ex.code()
                    val errorModel = convertError(ex)
                    // This return leaves apiCall directly with whatever handleError produces,
                    // including the result of a token refresh.
                    return handleError(code, errorModel, block)
                }
                else -> Result.NetworkError(ex)
            }
        }
    }

    open fun convertError(e: HttpException): ErrorModel {
        return ErrorModel.convertErrorBody(e)
    }


    @Suppress("UNCHECKED_CAST")
    suspend fun <T> handleError(
        code: Int,
        errorModel: ErrorModel,
        block: suspend () -> T
    ): Result<T> {
        // Only the first match runs, so branch order matters. For example, code 401 with
        // INVALID_USER_REQUEST logs out. Code 401 or 400 with WRONG_ACCESS_TOKEN goes to refresh.
        // Code 401 with INVALID_APP_TOKEN falls through to a plain GenericError.
        return when {
            errorModel.statusCode == ErrorModel.Code.NOT_FOUND_VALID_CLIENT_REQUEST ||
                    errorModel.statusCode == ErrorModel.Code.SERVICE_MAINTENANCE -> {
                errorModel.displayType = ErrorModel.DisplayType.KILL
                Result.GenericError(code, errorModel)
            }
            errorModel.statusCode == ErrorModel.Code.DEPRECATED_VERSION -> {
                errorModel.displayType = ErrorModel.DisplayType.UPDATE
                Result.GenericError(code, errorModel)
            }
            errorModel.statusCode == ErrorModel.Code.NOT_ALLOWED_CURRENT_DEVICE -> {
                errorModel.displayType = ErrorModel.DisplayType.NOT_ALLOWED_DIVICE
                Result.GenericError(code, errorModel)
            }
            errorModel.statusCode != ErrorModel.Code.INVALID_APP_TOKEN &&
                    code == 401 && (
                    errorModel.statusCode == ErrorModel.Code.INVALID_USER_REQUEST ||
                            errorModel.statusCode == ErrorModel.Code.INVALID_APP_TOKEN
                    ) -> {
                LogoutManager.instance.performLogout()
                Result.GenericError(code, errorModel)
            }
            errorModel.statusCode != ErrorModel.Code.INVALID_APP_TOKEN &&
                    (
                            code == 401 ||
                                    (code == 400 && errorModel.statusCode == ErrorModel.Code.WRONG_ACCESS_TOKEN)
                            ) -> {
                // The original block is handed to the refresher along with the code and model, and
                // its result is cast back to Result<T> unchecked.
                TokenRefresher.instance.refresh(code, errorModel, block) as Result<T>
            }
            else -> Result.GenericError(code, errorModel)
        }
    }
}
