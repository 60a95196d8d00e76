/*
 * Wraps one non-null Relationship.NF value in a single-field holder.
 */
package com.kakao.mmoa.data.request

import com.kakao.mmoa.data.model.Relationship

data class NFResponseModel(
    val nf : Relationship.NF
)
