/*
 * Drives the profile edit screens from a signed-in start and checks each change both on screen and
 * on the backend. Each test opens its own profile through ProfileHost and taps a field to reach
 * its input activity. It then types into an EditText with type, presses save with tap, and reads
 * the stored value back through stored. When a save finishes the input screen, ProfileHost.closed
 * must run before the profile is checked, so that the main tabs are resumed. A refused or invalid
 * entry instead leaves the input screen on top and the backend value unchanged.
 */
package com.kakao.mmoa.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ValidDisplayNameModel
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.profile.bio.BioInputActivity
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity
import com.kakao.mmoa.ui.profile.openprofile.OpenProfileInputActivity
import com.kakao.mmoa.ui.profile.website.WebsiteInputActivity
import com.kakao.mmoa.settings.SettingsHost
import com.kakao.mmoa.ui.settings.SettingsActivity
import com.kakao.mmoa.ui.settings.accounts.AccountsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ProfileEditTest {
    /**
     * Reads the caller's profile from the backend and returns the field [key] as a string. It
     * returns null when the field is absent or a JSON null, so an unset website or a deleted link
     * compares equal to null.
     */
    private fun stored(sid: String, key: String) = MainTabsHost.call(sid, "GET", "api/profile")[key]?.takeUnless { it.isJsonNull }?.asString

    /**
     * Both helpers act on whatever activity Host.top is when they are called. They must only be
     * called after the target screen has come to the front, which is why each test first waits for
     * that screen.
     */
    private fun type(id: Int, text: String) = Host.top.findViewById<EditText>(id).setText(text)
    private fun tap(id: Int) = Host.top.findViewById<View>(id).performClick()

    @Test
    fun anEditedNameIsStoredAndShownOnTheProfile() {
        val (sid, main, view) = ProfileHost.openMyProfile("old name")
        view.findViewById<View>(R.id.tv_display_name).performClick()
        // The input activity is kept so that closed can later wait for this exact instance to
        // finish.
        val input = Host.waitForScreen<DisplayNameInputActivity>()
        type(R.id.et_display_name, "new name")
        tap(R.id.btn_save)
        // closed waits for the input screen to finish and then resumes the main tabs. The shown
        // call below then polls a resumed profile panel until it displays the new name.
        ProfileHost.closed(input, main)
        assertEquals("new name", stored(sid, "displayName"))
        ProfileHost.shown(main, "new name")
    }

    @Test
    fun aNameTheBackendRefusesIsShownAndNotStored() {
        val (sid, _, view) = ProfileHost.openMyProfile("kept")
        view.findViewById<View>(R.id.tv_display_name).performClick()
        val input = Host.waitForScreen<DisplayNameInputActivity>()
        type(R.id.et_display_name, "!!!")
        tap(R.id.btn_save)
        // The refusal is recognised by the backend's reason message among all texts on screen.
        // waitFor keeps polling until that message appears.
        Host.waitFor { Host.texts().takeIf { ValidDisplayNameModel.Reason.NOT_ALLOWED_DISPLAYNAME.message in it } }
        // This is an identity check: a refused name leaves the same input instance on top instead
        // of closing it.
        assertTrue(Host.top === input)
        // The stored name is still the one given at sign-in.
        assertEquals("kept", stored(sid, "displayName"))
    }

    @Test
    fun aBioIsStoredAndShown() {
        val (sid, main, view) = ProfileHost.openMyProfile("writer")
        view.findViewById<View>(R.id.tv_hint_bio).performClick()
        val input = Host.waitForScreen<BioInputActivity>()
        type(R.id.et_bio, "I write.")
        tap(R.id.btn_save)
        ProfileHost.closed(input, main)
        assertEquals("I write.", stored(sid, "bio"))
        // The check reads the text inside the profile view and keeps waiting until it matches,
        // because the panel may refresh later than the backend stores the value.
        Host.waitFor { ProfileHost.text(view, R.id.tv_bio).takeIf { it == "I write." } }
    }

    @Test
    fun aWebsiteIsStoredAndShownButAnInvalidOneIsNotSent() {
        val (sid, main, view) = ProfileHost.openMyProfile("linker")
        view.findViewById<View>(R.id.cl_website).performClick()
        val input = Host.waitForScreen<WebsiteInputActivity>()
        type(R.id.et_website, "notalink")
        tap(R.id.btn_save)
        // The invalid-url error is the app's own string resource. No request is made for it, so
        // the stored website stays null below.
        Host.waitFor { Host.texts().takeIf { input.getString(R.string.err_msg_invalid_url) in it } }
        assertTrue("${Host.top}", Host.top === input)
        // Null here means the backend holds no website at all, not even the rejected text.
        assertNull(stored(sid, "websiteUrl"))

        // The same input screen is reused for a valid entry. A value without a scheme is accepted
        // and stored exactly as typed.
        type(R.id.et_website, "www.example.org")
        tap(R.id.btn_save)
        ProfileHost.closed(input, main)
        assertEquals("www.example.org", stored(sid, "websiteUrl"))
        Host.waitFor { ProfileHost.text(view, R.id.tv_website).takeIf { it == "www.example.org" } }
    }

    @Test
    fun anOpenChatLinkIsSetAndDeleted() {
        val (sid, main, view) = ProfileHost.openMyProfile("chatter")
        view.findViewById<View>(R.id.cl_open_profile).performClick()
        val input = Host.waitForScreen<OpenProfileInputActivity>()
        type(R.id.et_open_profile, "https://open.example.org/o/abc")
        tap(R.id.btn_save)
        ProfileHost.closed(input, main)
        assertEquals("https://open.example.org/o/abc", stored(sid, "openProfileLinkUrl"))
        // Once a link is set, the profile row shows the fixed call-to-action string rather than
        // the link itself.
        Host.waitFor { ProfileHost.text(view, R.id.tv_open_profile).takeIf { it == input.getString(R.string.talk_to_open_profile) } }

        // The link is deleted through a second path: the settings screen, then the account row
        // found by its title text.
        view.findViewById<View>(R.id.btn_actionbar_settings).performClick()
        SettingsHost.tapRow(Host.waitForScreen<SettingsActivity>(), input.getString(R.string.title_settings_item_account))
        val accounts = Host.waitForScreen<AccountsActivity>()
        // This waits until the accounts screen has loaded the stored link; it only needs the text
        // to start with https.
        Host.waitFor { accounts.findViewById<TextView>(R.id.tv_open_profile).text.toString().takeIf { it.startsWith("https") } }
        accounts.findViewById<View>(R.id.btn_open_profile_connect).performClick()
        // A new input instance is expected here. The takeIf rejects the first one, which has
        // already finished.
        val edit = Host.waitFor { (Host.top as? OpenProfileInputActivity)?.takeIf { it != input } }
        // The edit screen arrives prefilled with the stored link.
        assertEquals("https://open.example.org/o/abc", edit.findViewById<EditText>(R.id.et_open_profile).text.toString())
        // Saving an empty field deletes the link, so the stored value becomes null.
        type(R.id.et_open_profile, "")
        tap(R.id.btn_save)
        // This screen was started for a result, so returnResult hands that result to the accounts
        // screen instead of resuming it. Afterwards the accounts row reads the add-link title.
        ProfileHost.returnResult(edit, accounts)
        assertNull(stored(sid, "openProfileLinkUrl"))
        assertEquals(input.getString(R.string.title_add_link), accounts.findViewById<TextView>(R.id.tv_open_profile).text.toString())
    }
}
