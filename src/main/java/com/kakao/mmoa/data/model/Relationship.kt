/*
 * Holds followed, following and me flags, plus a nullable NF value that starts as DEFAULT.
 */
package com.kakao.mmoa.data.model

data class Relationship(
    var followed: Boolean = false,
    var following: Boolean = false,
    val me: Boolean = false,
    var nf: NF? = NF.DEFAULT
) {
    enum class NF {
        ALWAYS, DEFAULT;

        /**
         * Swaps ALWAYS and DEFAULT.
         */
        fun getOpposite() = if (this == ALWAYS) DEFAULT else ALWAYS
    }
}
