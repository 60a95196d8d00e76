/*
 * Turns server error responses and local exceptions into an ErrorModel that holds a status code, a
 * display type and a Korean/English message pair, then shows it to the user. convertErrorBody
 * reads a Retrofit HttpException body into JSON and passes it to create. If reading or parsing
 * throws, it falls back to defaultErrorModel; defaultErrorModel and handledErrorModel build fixed
 * snackbar models for local failures. onErrorModel picks the message for the device language,
 * skips cancellations, and posts a snackbar or an alert on the main thread according to
 * displayType.
 */
package com.kakao.mmoa.data.model

import android.content.Context
import app.ui.common.LoadingDialog
import app.browser.base.SnackbarManager
import app.sticker.download.DeviceInfo
import app.sticker.download.LogoutManager
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import unnamed.PlayStoreOpener
import java.util.Locale
import java.util.concurrent.CancellationException

class ErrorModel {
    /**
     * Each constant's string equals its name, so parse matches the raw "statusCode" text exactly.
     */
    enum class Code(private val code: String) {
        GENERAL("GENERAL"),

        HANDLED("HANDLED"),

        USER_NOT_FOUND("USER_NOT_FOUND"),

        EXPIRED_APP_TOKEN("EXPIRED_APP_TOKEN"),

        NOT_EXIST_APP_TOKEN("NOT_EXIST_APP_TOKEN"),

        EXPIRED_ACCESS_TOKEN("EXPIRED_ACCESS_TOKEN"),

        WRONG_ACCESS_TOKEN("WRONG_ACCESS_TOKEN"),

        INVALID_USER_REQUEST("INVALID_USER_REQUEST"),

        INVALID_APP_TOKEN("INVALID_APP_TOKEN"),

        DEPRECATED_VERSION("DEPRECATED_VERSION"),

        NOT_FOUND_VALID_CLIENT_REQUEST("NOT_FOUND_VALID_CLIENT_REQUEST"),

        SECESSION_USER("SECESSION_USER"),

        NOT_ALLOWED_MULTIPLE_DEVICE("NOT_ALLOWED_MULTIPLE_DEVICE"),

        NOT_ALLOWED_CURRENT_DEVICE("NOT_ALLOWED_CURRENT_DEVICE"),

        SERVICE_MAINTENANCE("SERVICE_MAINTENANCE"),

        INPUT_VALIDATION_FAIL("INPUT_VALIDATION_FAIL"),

        CAN_NOT_AUTHENTICATE("CAN_NOT_AUTHENTICATE"),

        CAN_NOT_JOIN_ROOM("CAN_NOT_JOIN_ROOM"),

        CAN_NOT_FIND_ROOM("CAN_NOT_FIND_ROOM"),

        CAN_NOT_UPDATE_USER_PROFILE("CAN_NOT_UPDATE_USER_PROFILE"),

        CAN_NOT_HANDLE_REQUEST("CAN_NOT_HANDLE_REQUEST");

        fun value(): String {
            return code
        }

        companion object {
            /**
             * Scans every constant using case-sensitive equality; an unknown, empty or differently
             * cased string such as "general" falls back to GENERAL instead of throwing.
             */
            fun parse(codeString: String): Code {
                for (value in values()) {
                    if (value.value() == codeString) {
                        return value
                    }
                }
                return GENERAL
            }
        }
    }

    /**
     * Decides how onErrorModel presents the error; the server's "displayType" string is matched
     * exactly against each constant's text.
     */
    enum class DisplayType(private val type: String) {
        SNACK("SNACK"),

        ALERT("ALERT"),

        UPDATE("UPDATE"),

        KILL("KILL"),

        NOT_ALLOWED_DIVICE("NOT_ALLOWED_DIVICE");

        companion object {
            fun parse(codeString: String): DisplayType {
                for (value in values()) {
                    if (value.type == codeString) {
                        return value
                    }
                }
                // Unrecognised or missing types fall back to ALERT, so an unknown server value
                // still produces a dialog.
                return ALERT
            }
        }
    }

    /**
     * Message text for Korean and English; either may be null.
     */
    data class ErrorMessageModel(val ko: String?, val en: String?)

    /**
     * Lowercased device language, captured once in init; only "ko" selects Korean, and any other
     * value selects English.
     */
    private val language: String

    /**
     * The setter is private, so only this class and its companion factories can change it.
     */
    var statusCode: Code = Code.GENERAL
        private set
    var displayType: DisplayType = DisplayType.ALERT

    private var status: Int = -1
    private var errorCode: Int = 0
    private var subject: String? = null
    private var messageModel: ErrorMessageModel? = null
    private var error: String? = null
    /**
     * Kept so onErrorModel can skip showing anything when the failure was a CancellationException.
     */
    private var exception: Exception? = null

    init {
        this.language =
            DeviceInfo.instance.language.lowercase(Locale.US)
    }

    /**
     * Returns the Korean text when the language is "ko" and the English text otherwise; returns
     * null while no message model is set.
     */
    val message: String?
        get() = when {
            language == "ko" -> messageModel?.ko
            else -> messageModel?.en
        }

    /**
     * Stores the same text for both languages, so message returns it whatever the device language.
     */
    fun setMessage(msg: String) {
        this.messageModel = ErrorMessageModel(msg, msg)
    }

    /**
     * Prints the message pair when there is one, otherwise the status code name, such as GENERAL.
     */
    override fun toString(): String {
        return if (this.messageModel != null) {
            this.messageModel.toString()
        } else {
            this.statusCode.name
        }
    }

    companion object {
        /**
         * Builds a model from a parsed error body; a missing "statusCode" yields GENERAL and a
         * missing "displayType" yields ALERT, through the parse fallbacks.
         */
        fun create(json: JSONObject, responseCode: Int): ErrorModel {
            return ErrorModel().apply {

                val statusCode: Code =
                        Code.parse(json.optString("statusCode", ""))
                val displayType: DisplayType =
                        DisplayType.parse(json.optString("displayType", ""))
                // Fallback text is the unknown-error string followed by the response code and
                // errorCode; on a fresh model with a 500 response this gives "<text> (500:0)".
                val errorMessage =
                        String.format("%s (%d:%d)", GlobalApplication.globalApplicationContext.getString(R.string.error_message_for_unknown_error)
                                , responseCode, errorCode)

                this.statusCode = statusCode
                this.displayType = displayType
                this.subject = json.optString("subject", "")
                // The safe cast gives null when "message" is absent or is not an object, so a
                // plain string message falls through to the fallback text.
                val messageJson = json.opt("message") as? JSONObject

                this.apply {
                    // A language key missing from the message object gets the fallback text for
                    // that language only.
                    messageModel = if (messageJson != null) {
                        ErrorMessageModel(
                                ko = messageJson.optString("ko", errorMessage),
                                en = messageJson.optString("en", errorMessage)
                        )
                    } else {
                        ErrorMessageModel(
                                ko = errorMessage,
                                en = errorMessage
                        )
                    }
                }
            }
        }

        /**
         * Joins the error body's lines with no separator before parsing; any failure here,
         * including a malformed body, returns the default snackbar model.
         */
        fun convertErrorBody(retrofitException: HttpException): ErrorModel {
            try {
                val builder = StringBuilder()

                retrofitException.response()?.errorBody()?.byteStream()?.bufferedReader()
                    ?.forEachLine { s -> builder.append(s) }

                // A missing body leaves the builder empty, and parsing "" throws, so such
                // responses also end up in defaultErrorModel.
                val json = JSONObject(builder.toString())

                return ErrorModel.create(json,
                        retrofitException.response()?.code() ?: -1
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return defaultErrorModel(e)
            }
        }

        /**
         * Generic retry model shown as a snackbar; keeps the exception so that onErrorModel can
         * recognise cancellations.
         */
        fun defaultErrorModel(e: Exception?): ErrorModel {
            return ErrorModel().apply {
                this.statusCode = Code.GENERAL
                this.messageModel = ErrorMessageModel(
                    ko = GlobalApplication.globalApplicationContext.getString(R.string.retry_error_message),
                    en = GlobalApplication.globalApplicationContext.getString(R.string.retry_error_message)
                )
                this.exception = e
                this.displayType = DisplayType.SNACK
            }
        }

        fun defaultErrorModel(e: Throwable?): ErrorModel {
            // Wraps a non-null Throwable in a new Exception and delegates; null stays null.
            return defaultErrorModel(if (e != null) Exception(e) else null)
        }

        /**
         * Same as defaultErrorModel except that the status is HANDLED and the text is the
         * unknown-error string.
         */
        fun handledErrorModel(e: Exception?): ErrorModel {
            return ErrorModel().apply {
                this.statusCode = Code.HANDLED
                this.messageModel = ErrorMessageModel(
                    ko = GlobalApplication.globalApplicationContext.getString(R.string.error_message_for_unknown_error),
                    en = GlobalApplication.globalApplicationContext.getString(R.string.error_message_for_unknown_error)
                )
                this.exception = e
                this.displayType = DisplayType.SNACK
            }
        }

        /**
         * Both exits return false; the actual display runs asynchronously on the main dispatcher
         * after this returns.
         */
        fun onErrorModel(context: Context, errorModel: ErrorModel): Boolean {
            // Only an empty string counts as missing; a whitespace-only message is kept.
            val displayMsg: String? = errorModel.message?.takeIf { it.isNotEmpty() }
            var errorDefMsg: String? = null


            // 에러메시지 공백, null check
            errorDefMsg = when {
                // Empty strings are already null here, so the result is either the message or the
                // retry text; for example, "" becomes the retry message.
                displayMsg == null -> null
                displayMsg.length > 0 -> displayMsg
                else -> null
            } ?: GlobalApplication.globalApplicationContext.getString(R.string.retry_error_message)

            // CancellationException일 때는 에러 표시를 하지 않는다.
            if(errorModel.exception is CancellationException) {
                return false
            }

            // The UI calls run on the main thread, and context is used after this function has
            // returned.
            GlobalScope.launch(Dispatchers.Main) {
                when (errorModel.displayType) {
                    DisplayType.SNACK -> {
                        SnackbarManager.show(errorDefMsg, type = SnackbarManager.SnackbarType.ERROR)
                    }
                    DisplayType.ALERT -> {
                        LoadingDialog.alerts.showAlertOnUiThread(context, errorDefMsg, null)
                    }
                    DisplayType.UPDATE -> {
                        // UPDATE and KILL use displayMsg, not errorDefMsg, so a missing message
                        // falls back to their own dialog texts instead of the retry text.
                        LoadingDialog.alerts.showAlertOnUiThread(context
                            , displayMsg.let { it } ?: context.getString(R.string.msg_dialog_force_update)
                            , PlayStoreOpener.openStoreTask
                            , context.getString(R.string.btn_dialog_force_update)
                            , PlayStoreOpener.dismissTask
                            , context.getString(R.string.btn_dialog_kill_app)
                        )
                    }
                    DisplayType.KILL -> {
                        LoadingDialog.alerts.showAlertOnUiThread(context,
                                displayMsg.let { it } ?: context.getString(R.string.msg_dialog_kill_app),
                                PlayStoreOpener.dismissTask, context.getString(R.string.btn_dialog_kill_app)
                        )
                    }
                    // Confirming this alert runs the logout.
                    DisplayType.NOT_ALLOWED_DIVICE -> {
                        LoadingDialog.alerts.showAlertOnUiThread(context, displayMsg,
                                Runnable {
                                    LogoutManager.instance.performLogout()
                                }
                        )
                    }
                }
            }

            return false
        }
    }
}
