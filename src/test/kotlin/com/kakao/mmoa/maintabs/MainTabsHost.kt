package com.kakao.mmoa.maintabs

import android.content.Context
import android.view.ContextMenu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kakao.mmoa.R
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.ui.login.LoginActivity
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.sdk.common.SignInAccount

/**
 * The main tabs as a signed-in user reaches them: a profile on the stand-in backend, this device's
 * sign-in account, then the app's own login path (launcher, login screen) to MainTabActivity.
 */
object MainTabsHost {
    private var next = System.nanoTime() % 1_000_000 * 100

    /** Makes a profile for another user; returns its profileSid. */
    fun otherUser(name: String): String = Host.backend.createUser("${++next}", name)

    /**
     * Signs this device in as a new profile [name], after [before] has run with its profileSid;
     * returns the profileSid and the main tabs.
     */
    fun signIn(name: String, before: (String) -> Unit = {}): Pair<String, MainTabActivity> {
        val account = ++next
        val sid = Host.backend.createUser("$account", name)
        before(sid)
        SignInAccount.use(account)
        Host.launch()
        Host.waitForScreen<LoginActivity>().findViewById<View>(R.id.btn_account).performClick()
        return sid to Host.waitForScreen<MainTabActivity>()
    }

    /** The view of the main tabs' page of type [T], once it is there. */
    inline fun <reified T : Fragment> page(main: MainTabActivity): View =
        Host.waitFor { main.supportFragmentManager.fragments.firstOrNull { it is T }?.view }

    /** One REST call as the given profile, answered as JSON. */
    fun call(sid: String, method: String, path: String, body: Any? = null): JsonObject =
        JsonParser.parseString(Host.backend.call(sid, method, path, body)).asJsonObject

    /** Starts a public room hosted by [sid]; returns its roomSid. */
    fun startRoom(sid: String, title: String): String =
        call(sid, "POST", "api/rooms/create-join", mapOf("title" to title, "visibility" to "PUBLIC", "topicList" to listOf("MUSIC")))["roomSid"].asString

    fun members(sid: String, room: String): Int = call(sid, "GET", "api/rooms/$room")["joinedMembers"].asInt

    /** The shown view under [root] whose text is [text], or null. */
    fun withText(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /** The list row (a RecyclerView's item view) that shows [text], or null. */
    fun row(root: View, text: String): View? {
        var v: View = withText(root, text) ?: return null
        while (v.parent !is RecyclerView) v = v.parent as? View ?: return null
        return v
    }

    /** True once [value] gives null: for waiting until something is gone. */
    fun gone(value: () -> Any?): Boolean? = if (value() == null) true else null

    /** Builds [view]'s context menu as a long press does and picks the item [itemId]. */
    fun pickFromContextMenu(view: View, itemId: Int) {
        val menu = Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
            .getConstructor(Context::class.java).newInstance(view.context) as ContextMenu
        view.createContextMenu(menu)
        check(menu.performIdentifierAction(itemId, 0)) { "no menu item $itemId" }
    }
}
