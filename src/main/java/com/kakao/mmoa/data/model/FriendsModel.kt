/*
 * Wraps a list of FriendModel entries as a single response object.
 */
package com.kakao.mmoa.data.model

@Suppress("MemberVisibilityCanBePrivate")
data class FriendsModel(

        val friends: List<FriendModel>

)
