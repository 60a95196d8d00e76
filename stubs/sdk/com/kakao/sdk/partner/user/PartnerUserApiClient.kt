// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package com.kakao.sdk.partner.user

import com.kakao.sdk.partner.user.model.PartnerUser
import h.a.b.a.a.a as ApiClient
import h.a.b.e.a as Callbacks
import h.a.b.f.a as UserApiClient

/** The signed-in user, from the user API. */
fun UserApiClient.meForPartner(callback: (PartnerUser?, Throwable?) -> Unit) =
    ApiClient.b_3.value.create(PartnerUserApi::class.java).me(null, true).enqueue(Callbacks.a(callback))
