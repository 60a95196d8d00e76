/*
 * Checks the network layer through the app's own repositories. Each test signs a profile in, then
 * runs one repository call with call, which starts it on the IO dispatcher and polls Host.waitFor
 * until it completes, keeping the main looper going meanwhile. Results are checked as the app's
 * Result types, together with the stored access token and the backend's user record.
 */
package com.kakao.mmoa.network

import app.mvvm.Result
import app.preferences.AccountPreference
import app.profile.bio.BioInputRepository
import app.profile.displayname.DisplayNameInputRepository
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The network layer's rules, through the app's repositories against the stand-in backend. */
@RunWith(AppTestRunner::class)
class NetworkTest {
    /** Runs [block] off the main thread, as the app's view models do, while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        // Runs on Dispatchers.IO, not on the main thread that waitFor keeps running.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        // getCompleted returns the value, or throws the block's exception if it failed.
        return Host.waitFor { if (job.isCompleted) job.getCompleted() else null }
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheCallRepeated() {
        // Only the sid is taken from signIn's pair.
        val (sid) = MainTabsHost.signIn("token.user")
        val before = AccountPreference.getInstance().getAccessToken()
        // The next request is made with a token the backend now treats as expired.
        Host.backend.expireTokens()

        val result = call { BioInputRepository().updateBio("after refresh") }

        assert(result is Result.Success) { "$result" }
        // A stored token different from before shows a refresh took place, and the bio reaching
        // the backend shows the call was repeated.
        assertNotEquals(before, AccountPreference.getInstance().getAccessToken())
        val me = Host.backend.users.values.single { it.sid == sid }
        assertEquals("after refresh", me.bio)
    }

    @Test
    fun tokensExpiringAgainAndAgainAreRefreshedEachTime() {
        MainTabsHost.signIn("token.again")
        // Six rounds, each expiring the tokens again, so every round must refresh and repeat the
        // call.
        repeat(6) { round ->
            Host.backend.expireTokens()
            val result = call { BioInputRepository().updateBio("round $round") }
            assert(result is Result.Success) { "round $round: $result" }
        }
    }

    @Test
    fun errorBodyReachesTheAppAsItsErrorModel() {
        MainTabsHost.signIn("error.user")

        // A blank display name is rejected by the backend.
        val result = call { DisplayNameInputRepository().updateDisplayName(" ") }

        // The cast fails unless the result is a GenericError; its code and error model come from
        // the backend's 400 response.
        val error = (result as Result.GenericError).error
        assertEquals(400, result.code)
        assertEquals(ErrorModel.Code.CAN_NOT_UPDATE_USER_PROFILE, error.statusCode)
        assertEquals(ErrorModel.DisplayType.SNACK, error.displayType)
        assertEquals("This display name is not allowed", error.message)
    }
}
