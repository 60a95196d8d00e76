/*
 * Holds the list of friend profiles for an invite, empty by default.
 */
package com.kakao.mmoa.data.model

data class InviteModel(val friends: MutableList<InviteProfileModel> = ArrayList<InviteProfileModel>())
