/*
 * Drives the account screen reached from settings: what it shows, link editing, logout and
 * quitting, each checked against the backend and the stored access token. openAccounts signs a
 * user in through SettingsHost and runs an optional step with the user's sid before tapping the
 * account row. That way, backend changes made in the step happen before the screen opens. Logout
 * and quit are judged by backAtTheStart, which waits for a LoginActivity that was not already open
 * before the action.
 */
package com.kakao.mmoa.settings

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.preferences.AccountPreference
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.profile.ProfileHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.login.LoginActivity
import com.kakao.mmoa.ui.profile.openprofile.OpenProfileInputActivity
import com.kakao.mmoa.ui.profile.website.WebsiteInputActivity
import com.kakao.mmoa.ui.settings.accounts.AccountsActivity
import com.kakao.mmoa.ui.settings.quit.QuitServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AccountsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * before gets the sid after sign-in but before AccountsActivity opens.
     */
    private fun openAccounts(name: String, before: (String) -> Unit = {}): Pair<String, AccountsActivity> {
        val (sid, settings) = SettingsHost.openSettings(name)
        before(sid)
        SettingsHost.tapRow(settings, app.getString(R.string.title_settings_item_account))
        return sid to Host.waitForScreen<AccountsActivity>()
    }

    /**
     * login is a snapshot of the LoginActivity instances that already existed, so only one started
     * by the action ends the wait.
     */
    private fun backAtTheStart(login: List<*>) =
        Host.waitFor { (Host.top as? LoginActivity)?.takeIf { it !in login } }

    @Test
    fun accountsShowTheSignInAccountAndLinksAndLogoutReturnsToTheStart() {
        val (_, accounts) = openAccounts("leaver") {
            MainTabsHost.call(it, "PUT", "api/profile/update-website-link", mapOf("websiteLink" to "https://example.org/me"))
        }
        // The website link set in before should show once the screen has loaded it.
        Host.waitFor { accounts.findViewById<TextView>(R.id.tv_website).text.toString().takeIf { it == "https://example.org/me" } }
        // With no open-profile link, that field shows the add-link label.
        assertEquals(app.getString(R.string.title_add_link), accounts.findViewById<TextView>(R.id.tv_open_profile).text.toString())
        assertTrue(Host.waitFor { accounts.findViewById<TextView>(R.id.tv_my_account).text.toString().takeIf { it.startsWith("user") } }.isNotEmpty())

        // The snapshot is taken before logout, so any LoginActivity already on the stack does not
        // count as the return.
        val login = Host.activities.filterIsInstance<LoginActivity>()
        accounts.findViewById<View>(R.id.tv_title_logout).performClick()
        SettingsHost.pressDialog(DialogInterface.BUTTON_POSITIVE)
        backAtTheStart(login)
        // Logging out clears the stored access token.
        assertNull(AccountPreference.instance.accessToken)
    }

    @Test
    fun editOnAnEmptyLinkOpensAnEmptyInputAndTheFirstLinkReachesTheBackend() {
        val (sid, accounts) = openAccounts("first.link")
        // Waits until the account text has loaded before the edit buttons are used.
        Host.waitFor { accounts.findViewById<TextView>(R.id.tv_my_account).text.toString().takeIf { it.startsWith("user") } }
        accounts.findViewById<View>(R.id.btn_open_profile_connect).performClick()
        val open = Host.waitForScreen<OpenProfileInputActivity>()
        assertEquals("", open.findViewById<EditText>(R.id.et_open_profile).text.toString())
        // The open-profile screen is only checked for its empty input, then closed without saving.
        open.finish()

        accounts.findViewById<View>(R.id.btn_website_connect).performClick()
        val input = Host.waitForScreen<WebsiteInputActivity>()
        assertEquals("", input.findViewById<EditText>(R.id.et_website).text.toString())
        input.findViewById<EditText>(R.id.et_website).setText("www.example.org")
        input.findViewById<View>(R.id.btn_save).performClick()
        // The saved input's result is returned to the account screen, which then shows the new
        // link.
        ProfileHost.returnResult(input, accounts)
        assertEquals("www.example.org", MainTabsHost.call(sid, "GET", "api/profile")["websiteUrl"].asString)
        assertEquals("www.example.org", accounts.findViewById<TextView>(R.id.tv_website).text.toString())
    }

    @Test
    fun quitDeletesTheAccountAtTheBackendAndStartsOver() {
        val (sid, accounts) = openAccounts("quitter")
        // The quit row is tapped only once a click listener is set on it.
        Host.waitFor { accounts.findViewById<View>(R.id.tv_title_quit).takeIf { it.hasOnClickListeners() } }.performClick()
        val quit = Host.waitForScreen<QuitServiceActivity>()
        quit.findViewById<View>(R.id.cb_quit).performClick()
        SettingsHost.tap(quit.findViewById(R.id.btn_quit))

        // Snapshot taken after tapping quit but before confirming the alert, which is what leads
        // back to login.
        val login = Host.activities.filterIsInstance<LoginActivity>()
        SettingsHost.pressDialog(DialogInterface.BUTTON_POSITIVE)
        backAtTheStart(login)
        // The deleted account's sid no longer works, and the call throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { MainTabsHost.call(sid, "GET", "api/profile") }
        assertNull(AccountPreference.instance.accessToken)
    }

    @Test
    fun quittingWithoutAgreeingSendsNothing() {
        val (sid, accounts) = openAccounts("stayer")
        Host.waitFor { accounts.findViewById<View>(R.id.tv_title_quit).takeIf { it.hasOnClickListeners() } }.performClick()
        val quit = Host.waitForScreen<QuitServiceActivity>()
        val button = quit.findViewById<View>(R.id.btn_quit)
        assertFalse(button.isEnabled)
        // Two clicks check the box and uncheck it again, leaving it unchecked.
        quit.findViewById<View>(R.id.cb_quit).performClick()
        quit.findViewById<View>(R.id.cb_quit).performClick()
        SettingsHost.tap(button)
        // After a second of run time, the button is still disabled and the quit screen is still on
        // top.
        Host.advance(1000)
        assertFalse(button.isEnabled)
        assertEquals(quit, Host.top)
        // The profile still answers with the same sid, so the account was not deleted.
        assertEquals(sid, MainTabsHost.call(sid, "GET", "api/profile")["profileSid"].asString)
    }
}
