/*
 * Shared paging base for profile lists, holding an optional impressionId.
 */
package com.kakao.mmoa.data.model

abstract class FollowPagingModel(var impressionId: String? = null) : PagingModel<ProfileModel, String>()
