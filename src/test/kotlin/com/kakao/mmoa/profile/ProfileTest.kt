/*
 * Opens a newly signed-in profile and checks that its follower count reads 0, as a new account has
 * no followers yet.
 */
package com.kakao.mmoa.profile

import com.kakao.mmoa.R
import com.kakao.mmoa.testhost.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ProfileTest {
    @Test
    fun myProfileShowsWhatTheBackendHolds() {
        val (_, _, view) = ProfileHost.openMyProfile("viewer")
        assertEquals("0", ProfileHost.text(view, R.id.tv_follower_count))
    }
}
