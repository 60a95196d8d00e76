/*
 * Declares a three-value enum whose constants carry no fields or methods.
 */
package com.kakao.mmoa.data.model

enum class Type {
    S, M, L
}
