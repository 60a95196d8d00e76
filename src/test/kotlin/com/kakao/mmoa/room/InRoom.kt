package com.kakao.mmoa.room

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.LantaRenHolder
import app.voicechat.room.VoiceChatRoomFragment
import app.voicechat.room.VoiceChatRoomViewModel
import com.google.gson.JsonParser
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.servie.VoiceChatRoomService
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.ui.main.MainTabActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A signed-in start on this device, other users on the backend, and a room joined from the room list. */
object InRoom {
    private var next = 0
    private val backend get() = Host.backend

    /** A profile for another user shown as [name]; returns its profileSid. */
    fun user(name: String): String = backend.createUser("r${++next}", "$name$next", name)

    fun nid(sid: String): Int = JsonParser.parseString(backend.call(sid, "GET", "api/profile")).asJsonObject["profileNid"].asInt

    private val made = mutableListOf<Pair<String, String>>()

    /** A room another user runs as its moderator, the only one running (earlier tests' rooms end); returns the roomSid. */
    fun roomOf(host: String, title: String, visibility: String = "PUBLIC"): String {
        made.forEach { (sid, room) -> runCatching { backend.call(sid, "DELETE", "api/rooms/$room") } }
        made.clear()
        return JsonParser.parseString(backend.call(host, "POST", "api/rooms/create-join",
            mapOf("title" to title, "visibility" to visibility, "topicList" to listOf("MUSIC")))).asJsonObject["roomSid"].asString
            .also { made += host to it }
    }

    /** The member's own acts, or a moderator's acts on members, as api/operation/<op>. */
    fun op(sid: String, op: String, room: String, vararg nids: Int) =
        backend.call(sid, "POST", "api/operation/$op", mapOf("roomSid" to room, "memberNids" to nids.toList()))

    /** Display name to role, as the backend reports the room to [asSid]. */
    fun roles(asSid: String, room: String): Map<String, String> {
        val members = JsonParser.parseString(backend.call(asSid, "GET", "api/rooms/$room")).asJsonObject["members"].asJsonObject
        return listOf("speakers", "audiences").flatMap { members[it].asJsonArray }
            .associate { it.asJsonObject["displayName"].asString to it.asJsonObject["role"].asString }
    }

    /** Signs in from the app's start, as a new process would: no voice service left from an earlier test. */
    fun signIn(name: String, before: (String) -> Unit = {}): Pair<String, MainTabActivity> {
        LantaRenHolder.service = null
        LantaRenHolder.roomManager = null
        return MainTabsHost.signIn(name, before)
    }

    /** Taps the room titled [title] in the room list and waits for the voice room in the mini player. */
    fun join(main: MainTabActivity, title: String): VoiceChatRoomFragment {
        tapRoom(main, title)
        return room(main)
    }

    fun tapRoom(main: MainTabActivity, title: String) = Host.waitFor {
        Host.advance(200)
        views(main.window.decorView).firstOrNull { it.parent is RecyclerView && it.hasOnClickListeners() && title in Host.texts(it) }
    }.performClick()

    fun room(main: MainTabActivity): VoiceChatRoomFragment = Host.waitFor {
        main.miniPlayerFragment?.takeIf { vm(it).currentUser != null }
    }

    fun vm(f: VoiceChatRoomFragment) = f.viewModel as VoiceChatRoomViewModel

    /** Display name to role, as the room's grid lists its members. */
    fun grid(f: VoiceChatRoomFragment): Map<String?, ChatRoomModel.UserType> =
        f.adapter.currentList.filter { it.viewType == ChatRoomModel.ViewType.ITEM_SPEAKER || it.viewType == ChatRoomModel.ViewType.ITEM_AUDIENCE }
            .associate { it.displayName to it.role }

    /** Waits until the grid shows [name] as [role] (null: gone). */
    fun waitGrid(f: VoiceChatRoomFragment, name: String, role: ChatRoomModel.UserType?) =
        Host.waitFor { grid(f).takeIf { it[name] == role } }

    /** Runs the voice service the app asked for, as the host would; returns it. */
    fun service(): VoiceChatRoomService {
        val intent = Host.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
        return Robolectric.buildService(VoiceChatRoomService::class.java, intent).create().startCommand(0, 1).get()
    }

    /** Scrolls the grid to the member and taps its avatar. */
    fun tapMember(main: MainTabActivity, name: String) {
        val f = room(main)
        val list = views(f.requireView()).filterIsInstance<RecyclerView>().first { it.adapter === f.adapter }
        val at = f.adapter.currentList.indexOfFirst { it.displayName == name }
        list.scrollToPosition(at)
        Host.waitFor { list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<View>(R.id.profile_thumbnail) }.performClick()
    }

    inline fun <reified T : DialogFragment> sheet(main: MainTabActivity): T =
        Host.waitFor { main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true } }

    fun dialog(): Dialog = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /** Presses the latest alert's confirm button. */
    fun confirm() = (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    fun click(root: View, text: String) = Host.waitFor { views(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown } }.performClick()

    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
