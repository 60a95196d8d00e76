// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package com.kakao.sdk.partner.model

class PhasedServerHosts(val phase: KakaoPhase)
