/*
 * Wraps a non-null list of topic strings as one field.
 */
package com.kakao.mmoa.data.request

data class InterestTopicBody(val topicList : List<String>)
