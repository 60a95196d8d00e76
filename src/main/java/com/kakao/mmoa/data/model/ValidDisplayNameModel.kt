/*
 * Reports whether a display name is available, with an optional list of reason codes.
 */
package com.kakao.mmoa.data.model

data class ValidDisplayNameModel(
    val available: Boolean,
    val reason: List<Reason>?
) {
    /**
     * Constants given no argument use this default; each constant listed here passes its own
     * message.
     */
    enum class Reason(val message: String = "허용되지 않는 닉네임입니다.") {
        NOT_ALLOWED_DISPLAYNAME("허용되지 않는 닉네임입니다."),

        TOO_SHORT_USERNAME("TOO_SHORT_USERNAME"),

        AT_LEAST_THREE_LOWERCASE_LETTER("AT_LEAST_THREE_LOWERCASE_LETTER"),

        NOT_ALLOWED_FIRST_CHARACTER("NOT_ALLOWED_FIRST_CHARACTER"),

        ALREADY_EXIST("ALREADY_EXIST"),

        EMPTY("EMPTY")
    }
}
