/*
 * Drives a new account through every sign-up screen and checks what the backend stored. The steps
 * are login, terms, photo, display name, user name, topics and suggested follows. Screens are
 * reached by tapping controls in Host's top activity and waiting for the next activity type. The
 * shared toDisplayName helper covers the first steps for both tests.
 */
package com.kakao.mmoa.login

import android.net.Uri
import app.preferences.AccountPreference
import app.preferences.SettingsPreference
import app.profile.image.ProfileImageFragment
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.login.LoginActivity
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity
import com.kakao.mmoa.ui.recommend.FenraRioForSignUpActivity
import com.kakao.mmoa.ui.signup.complete.SignupCompleteActivity
import com.kakao.mmoa.ui.signup.terms.TermsAgreementActivity
import com.kakao.mmoa.ui.signup.topic.SignUpTopicActivity
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity
import com.kakao.sdk.common.SignInAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Sign-up of a new account, from the launcher through every step to the main tabs. */
@RunWith(AppTestRunner::class)
class SignUpTest {
    /**
     * nanoTime remainder modulo 1,000,000 plus 7,000,000; for example, a remainder of 42 gives
     * account 7,000,042. JUnit builds one instance per test, so each test draws its own.
     */
    private val account = System.nanoTime() % 1_000_000 + 7_000_000

    @Test
    fun newUserSignsUpThroughAllStepsAndLandsOnTheMainTabs() {
        // The other user exists before sign-up, so the suggestion step can list them.
        val friend = MainTabsHost.otherUser("friend.one")
        toDisplayName()
        // Padded with spaces; the final check expects the stored display name trimmed to New
        // Person.
        type(R.id.et_display_name, "  New Person ")
        tap(R.id.btn_save)

        Host.waitForScreen<UserNameInputActivity>()
        type(R.id.et_user_name, "new.person")
        tap(R.id.btn_save)

        Host.waitForScreen<SignupCompleteActivity>()
        // The topic screen is awaited while frames are drawn, then each topic row is found by its
        // label and tapped.
        val topics = Screens.waitDrawing<SignUpTopicActivity>()
        listOf("Music", "Books", "Travel").forEach { Host.waitFor { MainTabsHost.row(topics.window.decorView, it) }.performClick() }
        tap(R.id.btn_next)

        val suggestions = Host.waitForScreen<FenraRioForSignUpActivity>()
        Host.waitFor { MainTabsHost.row(suggestions.window.decorView, "friend.one") }.findViewById<android.view.View>(R.id.btn_follow).performClick()
        // Waits until the backend records a follow for the new user before moving on, so the later
        // follow check sees it.
        Host.waitFor { Host.backend.users.values.single { it.userName == "new.person" }.following.takeIf { it.isNotEmpty() } }
        tap(R.id.button)

        Host.waitForScreen<MainTabActivity>()
        val me = Host.backend.users.values.single { it.userName == "new.person" }
        assertEquals("New Person", me.displayName)
        // The on-screen labels arrive as the backend's topic codes; for example, Books becomes
        // BOOK.
        assertEquals(setOf("MUSIC", "BOOK", "TRAVEL"), me.topics.toSet())
        assertTrue(me.imageUrl.contains("/images/"))
        // following holds nids, so the users are mapped back to sids to find the friend.
        assertTrue(friend in Host.backend.users.values.filter { it.nid in me.following }.map { it.sid })
        assertEquals(me.sid, AccountPreference.getInstance().profile?.profileSid)
        // Tapping cb_all also agreed to the channel agreement.
        assertTrue(SettingsPreference.getInstance().agreements!!.agreeAddTalkChannel)
    }

    @Test
    fun aTakenUserNameIsShownAndAnEmptyDisplayNameIsNotSent() {
        MainTabsHost.otherUser("taken.name")
        toDisplayName()
        // A blank display name keeps save disabled, and Screens.tap refuses disabled controls.
        type(R.id.et_display_name, "   ")
        assertFalse(Host.top.findViewById<android.view.View>(R.id.btn_save).isEnabled)

        type(R.id.et_display_name, "Someone")
        tap(R.id.btn_save)
        Host.waitForScreen<UserNameInputActivity>()
        type(R.id.et_user_name, "taken.name")
        tap(R.id.btn_save)
        val shown = RuntimeEnvironment.getApplication().getString(R.string.err_msg_user_name_exist)
        // The taken-name error text must appear while the screen stays on the user name step, and
        // only one user may hold that name.
        Host.waitFor { Host.texts().takeIf { shown in it } }
        assertTrue(Host.top is UserNameInputActivity)
        assertEquals(1, Host.backend.users.values.count { it.userName == "taken.name" })
    }

    /** A new account logs in, agrees to the terms, picks a photo, and reaches the display name step. */
    private fun toDisplayName() {
        // This instance's account has no user on the backend yet, so the login leads to the terms
        // step.
        SignInAccount.use(account)
        Host.launch()
        Host.waitForScreen<LoginActivity>()
        tap(R.id.btn_account)

        Host.waitForScreen<TermsAgreementActivity>()
        tap(R.id.cb_all)
        tap(R.id.btn_agree)

        val photo = Host.waitForScreen<ProfileImageActivity>()
        tap(R.id.iv_profile)
        val sheet = Host.waitFor { photo.supportFragmentManager.fragments.filterIsInstance<ProfileImageFragment>().singleOrNull() }
        // A small PNG is written to the cache and handed to the photo sheet as a file Uri.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply { writeBytes(Screens.png()) }
        sheet.applyImageUri(Uri.fromFile(file))
        // Save is tapped only after the view model holds the selected Uri.
        Host.waitFor { photo.viewModel.selectedUri }
        tap(R.id.btn_save)
        Host.waitForScreen<DisplayNameInputActivity>()
    }

    private fun tap(id: Int) = Screens.tap(Host.top.findViewById(id))
    private fun type(id: Int, text: String) = Host.top.findViewById<android.widget.EditText>(id).setText(text)
}
