package com.kakao.sdk.partner.auth

import h.a.b.a.g

/**
 * 연령 인증을 수행하기 위한 화면입니다.
 */
class AgeAuthActivity : g()
