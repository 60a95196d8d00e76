/*
 * Pairs a nullable profileSid with its new Relationship value.
 */
package com.kakao.mmoa.data.model

data class RelationChangedModel(
    val profileSid: String?,
    val relationship: Relationship
)
