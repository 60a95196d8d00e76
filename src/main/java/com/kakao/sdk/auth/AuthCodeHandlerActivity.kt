/*
 * Subclasses AuthBaseActivity without adding members, so all its behaviour is inherited.
 */
package com.kakao.sdk.auth

import sdk.base.AuthBaseActivity

class AuthCodeHandlerActivity : AuthBaseActivity()
