package com.kakao.mmoa.data.model

/**
 * Subclasses supply list; pivot starts null until a caller sets it.
 */
abstract class PagingModel<T, Param> {
    /**
     * 페이지 네이션을 위한 추상 메서드
     */
    abstract val list: List<T>

    /**
     * 페이지 네이션을 위한 변수
     */
    open var pivot: Param? = null
}
