/*
 * The outcome of a request: a success value, an error with a code and ErrorModel, or a network
 * exception.
 */
package app.mvvm

import com.kakao.mmoa.data.model.ErrorModel

sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>()

    data class GenericError(val code: Int, val error: ErrorModel) : Result<Nothing>()

    data class NetworkError(val exception: Exception) : Result<Nothing>()

}
