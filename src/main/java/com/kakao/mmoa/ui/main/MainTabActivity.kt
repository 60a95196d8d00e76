/*
 * Hosts the main screen: a three-page tab pager, a bottom-sheet mini player holding the voice room
 * fragment, and overlay screens stacked above the pager. Room requests come from intents, EventBus
 * events and invite snackbars, and most of them pass through confirmRoomSwitch, openRoomById and
 * showRoomInMiniPlayer, which leave the current room when needed and then load or reuse a room in
 * the mini player. The fields leaveRoom and fromSource are one-shot inputs that callers set before
 * showRoomInMiniPlayer, which reads and then resets them. The mini player's peek height doubles as
 * its visibility (0 keeps it hidden) and is recomputed whenever an overlay opens or the tab bar
 * returns. onCreate wires views, listeners, the notice subscription and EventBus registration, and
 * onDestroy undoes the subscription and registration.
 */
package com.kakao.mmoa.ui.main

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.main.tab.ResumableFragment
import app.mvvm.BaseActivity
import app.preferences.NotDeletePreference
import app.preferences.PrefsCache
import app.sticker.download.LogoutManager
import app.event.LogoutEvent
import app.event.RoomIdHolder as MoveRoomEvent
import app.event.RoomEvent
import app.event.RoomRequest
import app.lantaren.LantaRenHolder
import app.tracking.ScreenPage
import app.tracking.PageFrom
import app.browser.base.SnackbarManager
import app.ui.common.LoadingDialog
import app.roomlist.RoomListFragment
import app.friends.FriendsListFragment
import app.profile.ProfileFragment
import app.voicechat.room.VoiceChatRoomFragment
import app.voicechat.room.VoiceChatRoomViewModel
import app.voicechat.room.LeaveRoomContinuation
import kotlinx.coroutines.launch
import app.voicechat.room.LantaRenUtils
import app.schedule.ScheduleFragment
import h.a.a.a.schedule.detail.ScheduleDetailDialog
import app.main.tab.BackStackListener
import app.main.tab.JoinRoomObserver
import app.main.tab.MainTabRepository
import app.main.tab.MainTab
import app.main.tab.MainTabViewModel
import app.main.tab.MiniPlayerBottomSheetCallback
import app.main.tab.NavigationTarget
import app.main.tab.NoOpRunnable
import app.main.tab.ChatRoomMessageObserver
import app.main.tab.PubNubHolder
import app.main.tab.PubNubSession
import app.main.tab.ProfileView
import app.main.tab.PubsubChannelObserver
import app.main.tab.RoomLeaveObserver
import app.main.tab.ScreenTransition
import app.main.tab.OpenBrunchRunnable
import app.main.tab.TabIconConfigurator
import app.main.tab.MainTabSelectionListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.PubsubChannelModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.servie.VoiceChatRoomService
import com.squareup.phrase.Phrase
import de.greenrobot.event.EventBus
import unnamed.MainTabClickListener
import unnamed.MainTabClickListener2

class MainTabActivity : BaseActivity<MainTabViewModel, MainTabRepository>() {
    /**
     * These lazy views call findViewById on first access, so none may be touched before
     * setContentView in onCreate.
     */
    private val viewPager: ViewPager2 by lazy {
        findViewById(R.id.main_tab_view_pager)
    }

    /**
     * BottomSheetBehavior.from throws unless the mini player's layout params carry a bottom sheet
     * behavior, so the layout must keep it as a coordinated bottom sheet.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<RelativeLayout> by lazy {
        BottomSheetBehavior.from(miniPlayer)
    }
    private val tabLayout: TabLayout by lazy {
        findViewById(R.id.main_tab_layout)
    }
    private val miniPlayer: RelativeLayout by lazy {
        findViewById(R.id.mini_player)
    }
    private val miniPlayerTitleLayout: RelativeLayout by lazy {
        findViewById(R.id.mini_player_title_layout)
    }
    private val miniPlayerTitle: TextView by lazy {
        findViewById(R.id.mini_player_title)
    }
    private val miniPlayerDesc: TextView by lazy {
        findViewById(R.id.mini_player_desc)
    }
    private val leaveButton: ImageView by lazy {
        findViewById(R.id.ic_mini_player_leave)
    }
    private val muteButton: ImageView by lazy {
        findViewById(R.id.ic_mini_player_mute)
    }
    private val raiseHandButton: ImageView by lazy {
        findViewById(R.id.ic_mini_player_raise_hand)
    }

    /**
     * Only onDestroy reads this; when it is non-null, its client is unsubscribed and its listener
     * removed there.
     */
    var pageAdapter: PubNubSession? = null
    /**
     * Created in onCreate for the notice channel and torn down in onDestroy.
     */
    var pubNubManager: PubNubHolder? = null
    var selectedTab: TabLayout.Tab? = null

    override fun getPageLog(): ScreenPage {
        return ScreenPage.NOT_PAGE
    }

    override fun createViewModel(): MainTabViewModel {
        return viewModels<MainTabViewModel>().value
    }

    /**
     * Adds the overlay on top of the pager instead of replacing it, so popping the back stack
     * reveals the tabs again.
     */
    fun openFragment(fragment: Fragment, transition: ScreenTransition?) {
        supportFragmentManager.commit {
            transition?.let {
                setCustomAnimations(
                    it.startAnimResId, it.finishAnimResId, it.startAnimResId, it.finishAnimResId
                )
            }
            // The transition name doubles as the fragment tag and the back stack entry name; with
            // no transition both are null.
            add(R.id.main_tab_fragment, fragment, transition?.name)
            addToBackStack(transition?.name)
        }
        // The tab bar is hidden while an overlay is open, so the sheet may only peek by the mini
        // player's own height.
        tabLayout.visibility = View.GONE
        // A peek height of 0 means no room is shown, so it is left at 0 to keep a hidden mini
        // player hidden.
        if (bottomSheetBehavior.peekHeight > 0) {
            bottomSheet.peekHeight = resources.getDimensionPixelSize(R.dimen.mini_player_height)
        }
    }

    /**
     * Set from the "leave" intent extra before a room is shown; showRoomInMiniPlayer reads it and
     * then resets it to false.
     */
    var leaveRoom: Boolean = false
    /**
     * Returns false when there is no mini player, it plays no room (a switch already left it) or
     * roomId equals the playing roomSid; the caller must then act itself. On true, onSwitch runs
     * once the room is left, after it is deleted, or never if the dialog is declined.
     */
    fun confirmRoomSwitch(roomId: String?, onSwitch: () -> Unit): Boolean {
        val voiceChatRoomFragment = miniPlayerFragment
        voiceChatRoomFragment?.run {
            // A switch is needed only when a room is playing and the requested id differs; a null
            // roomId with a playing room also counts as different.
            if ((viewModel as VoiceChatRoomViewModel).roomSid.let { it != null && it != roomId }) {
                // The sole moderator may not just walk out, so the user must confirm deleting the
                // room before onSwitch can run.
                if (isOnlyModerator()) {
                    LoadingDialog.alerts.buildAlert(
                        this@MainTabActivity,
                        null,
                        this@MainTabActivity.getString(R.string.exit_room_for_room_join),
                        Runnable {
                            (viewModel as VoiceChatRoomViewModel).deleteRoom(
                                this@MainTabActivity.viewModel.viewModelScope
                            ) { onSwitch.invoke() }
                        },
                        RoomSwitchNoOp
                    )
                } else {
                    this@MainTabActivity.viewModel.viewModelScope.launch { LeaveRoomContinuation(viewModel as VoiceChatRoomViewModel, null).run() }
                    // The next room is shown only after this one is reset, so the reset can't wipe it.
                    (viewModel as VoiceChatRoomViewModel).leaveRoom(onSwitch)
                }
                // true tells the caller that onSwitch will be called later, so it must not handle
                // the request itself.
                return true
            } else
                return false
        }
        return false
    }

    /**
     * Non-null while an overlay added by openFragment is on top; back handling, tab visibility and
     * peek height all branch on it.
     */
    val mainTabFragment get() = supportFragmentManager.findFragmentById(R.id.main_tab_fragment)

    /**
     * Null when no room has been shown yet or the container holds another fragment type.
     */
    val miniPlayerFragment
        get() = supportFragmentManager.findFragmentById(
            R.id.mini_player_content
        ) as? VoiceChatRoomFragment

    override fun onBackPressed() {
        // An expanded mini player absorbs the back press and only collapses.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet()
        } else {
            val voiceChatRoomFragment = miniPlayerFragment
            val mainTabFragment = mainTabFragment

            // A playing room with no overlay means this back press would leave the app, so the
            // user is asked first.
            if (voiceChatRoomFragment != null && mainTabFragment == null) {
                LoadingDialog.alerts.buildAlert(
                    this,
                    null,
                    getString(R.string.app_exit),
                    Runnable {
                        // Runs only after the room is left or deleted: it clears the shared room
                        // holders, stops the room service and then forwards the back press.
                        val action = {
                            (viewModel as MainTabViewModel).exitRoom()
                            val activity = this@MainTabActivity
                            LantaRenHolder.service?.releaseChannel()
                            LantaRenHolder.service?.voiceListener = null
                            LantaRenHolder.service = null
                            LantaRenHolder.roomManager?.let {
                                // The service is stopped only if a room manager was still set at
                                // that point.
                                activity.stopService(
                                    Intent(
                                        activity, VoiceChatRoomService::class.java
                                    )
                                )
                            }
                            LantaRenHolder.roomManager?.builder = null

                            LantaRenHolder.roomManager = null
                            LantaRenHolder.service?.voiceListener = null
                            onBackPressedDispatcher.onBackPressed()
                        }
                        // The sole moderator gets the fragment's own exit dialog; anyone else
                        // leaves at once.
                        if (voiceChatRoomFragment.isOnlyModerator()) {
                            voiceChatRoomFragment.showExitDialog(action)
                        } else {
                            voiceChatRoomFragment.leaveRoom(onComplete = action)
                        }
                    },
                    ExitDialogNoOp
                )
            } else {
                // Without a mini player or overlay the back press leaves the main screen, so the
                // view model's room is exited first.
                if (voiceChatRoomFragment == null && mainTabFragment == null) {
                    (viewModel as MainTabViewModel).exitRoom()
                }
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tab)

        // 저장된 room id로 복원
        val roomId = savedInstanceState?.getString("room_id")
        (viewModel as MainTabViewModel).restoreRoom(roomId)

        // Hardware volume keys then adjust the music stream, which room audio is expected to use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)

        // Unregistered in onDestroy; the onEventMainThread methods receive events on the main
        // thread.
        EventBus.getDefault().register(this)

        // The list index is the pager position, so setCurrentItem with MainTab.FEED.position
        // relies on each MainTab position matching its index here.
        val pageEntries = listOf(
            PageEntry(MainTab.SCHEDULE, ScheduleFragment::class.java),
            PageEntry(MainTab.FEED, RoomListFragment::class.java),
            PageEntry(MainTab.FRIENDS, FriendsListFragment::class.java)
        )
        val pagerAdapter = MainTabPagerAdapter(this, pageEntries)
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(MainTab.FEED.position, false)
        tabLayout.addOnTabSelectedListener(MainTabSelectionListener(this))
        TabLayoutMediator(tabLayout, viewPager, TabIconConfigurator(pagerAdapter)).attach()
        // The listener's integer differs from the tab order: FEED gets 0, SCHEDULE 1 and FRIENDS
        // 2.
        tabLayout.getTabAt(MainTab.FEED.position)?.view?.setOnClickListener(MainTabClickListener(0, this))
        tabLayout.getTabAt(MainTab.SCHEDULE.position)?.view?.setOnClickListener(
            MainTabClickListener(
                1,
                this
            )
        )
        tabLayout.getTabAt(MainTab.FRIENDS.position)?.view?.setOnClickListener(
            MainTabClickListener(
                2,
                this
            )
        )

        // Starts hidden; updateMiniPlayerHeight raises it once a room is shown.
        bottomSheet.peekHeight = 0
        bottomSheetBehavior.addBottomSheetCallback(MiniPlayerBottomSheetCallback(this))
        miniPlayerTitleLayout.setOnClickListener(MainTabClickListener2(0, this))
        leaveButton.setOnClickListener(MainTabClickListener2(1, this))

        muteButton.setOnClickListener(MainTabClickListener2(2, this))
        raiseHandButton.setOnClickListener(MainTabClickListener2(3, this))

        (viewModel as MainTabViewModel).fetchPubsubChannel()
        // The channel is fetched first, and the observer reacts when the LiveData delivers it.
        val pubSubListener = PubsubChannelObserver<PubsubChannelModel>(this)
        (viewModel as MainTabViewModel).pubsubChannel.observe(this, pubSubListener)


        // pubnub notice채널
        // start PubNub client
        pubNubManager = PubNubHolder()
        // Existing subscriptions and this listener are cleared before subscribing, so the listener
        // is attached only once.
        val pubNub = pubNubManager!!.pubNub
        pubNub.unsubscribeAll()
        pubNub.removeListener(pubNubManager!!.listener)
        // set the channels to subscribe on.
        val channels = ArrayList<String>()
        channels.add("mmoa-notice")

        pubNub.subscribe().channels(channels).withPresence().execute()
        pubNub.addListener(pubNubManager!!.listener)


        pubNubManager?.roomPayloads?.observe(this, ChatRoomMessageObserver(this))


        (viewModel as MainTabViewModel).joinFinished.observe(this, RoomLeaveObserver(this))
        (viewModel as MainTabViewModel).scheduledRoom.observe(
            this,
            ProfileView(this)
        )

        (viewModel as MainTabViewModel).joinedRoom.observe(this, JoinRoomObserver)

        // Handles the launching intent; later intents arrive through onNewIntent.
        handleRedirect(intent)

        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this, supportFragmentManager))

        // Reading "is_first_join" with a default of true shows the tip only on the first run after
        // install or data clear.
        val preferences = PrefsCache.getInstance(NotDeletePreference::class.java) as NotDeletePreference
        if (preferences.preferences.getBoolean("is_first_join", true)) {
            LoadingDialog.alerts.buildAlert(
                this,
                null,
                getString(R.string.room_first_join_tip),
                OpenBrunchRunnable(this),
                NoOpRunnable,
                getString(R.string.room_tip_show),
                getString(R.string.close)
            )
            val preferences = PrefsCache.getInstance(NotDeletePreference::class.java) as NotDeletePreference
            // The flag is written as soon as the alert is built, not when a button is pressed, so
            // the tip appears only once even if dismissed.
            preferences.editor.putBoolean("is_first_join", false).apply()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each holder's client is unsubscribed and its listener removed, so no callbacks reach
        // this destroyed activity.
        pageAdapter?.let {
            it.pubNub.unsubscribeAll()
            it.pubNub.removeListener(it.listener)
        }

        pubNubManager?.run {
            pubNub.unsubscribeAll()
            pubNub.removeListener(listener)
        }

        // Guarded so that unregistering an activity that is not registered cannot throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun onEventMainThread(event: RoomEvent) {
        when (event.status) {
            // Only join and create requests are handled; other statuses are ignored.
            RoomEvent.RoomStatus.JOIN_START, RoomEvent.RoomStatus.CREATE -> {
                // The explicit id wins; the room model's id is the fallback.
                val roomSid = event.roomId ?: event.room?.roomSid
                // If no switch is needed the event is handled now; otherwise confirmRoomSwitch
                // handles it after the current room is left.
                if (!confirmRoomSwitch(roomSid) { handleRoomEvent(event) })
                    handleRoomEvent(event)
            }
            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleRedirect(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val voiceChatRoomFragment = miniPlayerFragment

        // Only the playing room's id is saved, and nothing is saved when there is none.
        val roomSid =
            (voiceChatRoomFragment?.viewModel as VoiceChatRoomViewModel?)?.roomSid
        roomSid?.let {
            outState.putString("room_id", it)
        }
    }

    /**
     * Sent to the room fragment as the "from" argument and reset to PageFrom.HOME after each show,
     * so a caller must set it just before showing.
     */
    var fromSource: String? = null
    fun showRoomInMiniPlayer(model: RoomModel) {
        // Makes the sheet visible by giving it a non-zero peek height before the fragment is
        // loaded.
        updateMiniPlayerHeight()
        var fragment = miniPlayerFragment
        if (fragment != null) {
            fragment.run {
                // The arguments are replaced so they describe the new room even though the
                // existing fragment is reused.
                arguments = Bundle().apply {
                    putParcelable("room", model.deepCopy(false))
                    putString("from", fromSource)
                }
                val shouldLeave = this@MainTabActivity.leaveRoom
                // A different room clears the reactions left by the previous room and
                // reinitialises the view model; the same room keeps its state.
                if (model.roomSid != (viewModel as VoiceChatRoomViewModel).roomSid) {
                    reactionList.removeAllViews()
                    (viewModel as VoiceChatRoomViewModel).initRoom(model)
                } else {
                    // For the room that is already playing, a leave request opens the exit dialog
                    // directly instead of reloading.
                    if (shouldLeave) {
                        showExitDialog(null)
                    }
                }
                // A fragment carrying a saved state keeps it; otherwise the sheet expands to show
                // the room.
                if (savedMiniplayerState == null)
                    expandBottomSheet()
            }
        } else {
            val newFragment = VoiceChatRoomFragment()
            val bundle = Bundle().apply {
                putParcelable("room", model.deepCopy(false))
                // A new fragment gets the leave flag as an argument, since there is no live view
                // model yet to act on it.
                putBoolean("leave", leaveRoom)
                putString("from", fromSource)
            }
            newFragment.arguments = bundle

            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.mini_player_content, newFragment, ScreenTransition.MINI_PLAYER.name
                )
                .commit()
            if (newFragment.savedMiniplayerState == null)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            fragment = newFragment
        }
        // All one-shot inputs are reset so the next show starts with defaults.
        leaveRoom = false
        fromSource = PageFrom.HOME.from
        fragment.savedMiniplayerState = null
    }

    /**
     * If the mini player already plays this room its model is reused without a join request;
     * otherwise the view model is asked to join by id.
     */
    fun openRoomById(roomId: String) {
        val currentRoom = miniPlayerFragment?.let {
            if ((it.viewModel as VoiceChatRoomViewModel).roomSid == roomId) {
                (it.viewModel as VoiceChatRoomViewModel).room
            } else {
                null
            }
        }
        currentRoom?.let {
            showRoomInMiniPlayer(it)
        } ?: run {
            (viewModel as MainTabViewModel).joinRoom(roomId)
        }
    }

    /**
     * After an overlay is popped, the tab bar returns and a visible sheet peeks above it by the
     * sum of both heights.
     */
    fun showMiniPlayerIfNoFragment() {
        val mainTabFragment = mainTabFragment
        if (mainTabFragment == null) {
            tabLayout.visibility = View.VISIBLE
            if (bottomSheetBehavior.peekHeight > 0)
                bottomSheet.peekHeight =
                    resources.getDimensionPixelSize(R.dimen.mini_player_height) + resources.getDimensionPixelSize(R.dimen.main_tab_height)
        }
    }

    /**
     * The fragment root and title strip are made visible as well, since the sheet callback may
     * hide them while sliding.
     */
    fun collapseBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        miniPlayerFragment?.rootLayout?.visibility = View.VISIBLE
        miniPlayerTitleLayout.visibility = View.VISIBLE
    }

    fun handleRedirect(intent: Intent?) {
        intent?.let {
            // The return below leaves handleRedirect, so the intent is not marked handled on this
            // path.
            val target = it.getParcelableExtra<NavigationTarget>("main_redirect_type") ?: run {
                // redirect가 없을 때에는 RoomService에서 트래킹된 화면으로 이동한다.
                LantaRenHolder.service?.currentRoomSid?.let {
                    // Reopens the room the service tracks only if the mini player has none, so an
                    // existing player is not reloaded.
                    if (miniPlayerFragment == null) {
                        openRoomById(it)
                    }
                }
                return
            }

            when (target) {
                NavigationTarget.ROOM -> {
                    // Read before the switch so showRoomInMiniPlayer sees it when the room opens.
                    leaveRoom = it.getBooleanExtra("leave", false)
                    it.getStringExtra("room_id")?.let { roomId ->
                        if (!confirmRoomSwitch(roomId) { openRoomById(roomId) }) {
                            openRoomById(roomId)
                        }
                    }
                }
                NavigationTarget.PROFILE -> {
                    it.getStringExtra("profile_id")?.let { id ->
                        val fragment = ProfileFragment.newInstance(id)
                        openFragment(fragment, null)
                    }
                }
                NavigationTarget.SCHEDULE -> {
                    it.getStringExtra("room_id")?.let { roomId ->
                        ScheduleDetailDialog.newInstance(
                            null, roomId
                        ).show(supportFragmentManager, "schedule_detail")

                    }
                }
                // If handleCreateRoomClick returns false the schedule starts here; on true,
                // starting is left to the lambda passed to it.
                NavigationTarget.START_SCHEDULE -> {
                    it.getStringExtra("room_id")?.let { roomId ->
                        if (!LantaRenUtils.handleCreateRoomClick(this, viewModel.viewModelScope) {
                                (viewModel as MainTabViewModel).startSchedule(roomId)
                            }) {
                            (viewModel as MainTabViewModel).startSchedule(roomId)
                        }
                    }
                }
                else -> {}
            }

            // Marks the intent as handled: NONE is not null, so a later handleRedirect on the same
            // intent takes the empty branch rather than navigating again or reopening the tracked
            // room.
            it.putExtra("main_redirect_type", NavigationTarget.NONE as Parcelable)
        }
    }

    fun expandBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        miniPlayerFragment?.rootLayout?.visibility = View.VISIBLE
        miniPlayerTitleLayout.visibility = View.VISIBLE
    }

    /**
     * A null or empty title hides the title line; the description always shows the user count
     * text.
     */
    fun showRoomUsers(title: String?, userList: List<ChatRoomModel.UserList>) {
        title?.let {
            if (it.isNotEmpty()) {
                miniPlayerTitle.visibility = View.VISIBLE
                miniPlayerTitle.text = it
            } else {
                miniPlayerTitle.visibility = View.GONE
            }
        } ?: run {
            miniPlayerTitle.visibility = View.GONE
        }
        miniPlayerDesc.text = LantaRenUtils.buildUserCountText(this, userList)
    }

    /**
     * With the tab bar visible the sheet peeks over it as well; for example, tab 56px and player
     * 64px give 120px, or 64px while an overlay hides the tabs.
     */
    fun updateMiniPlayerHeight() {
        val peekHeight = if (mainTabFragment == null) {
            resources.getDimensionPixelSize(R.dimen.main_tab_height) +
                    resources.getDimensionPixelSize(R.dimen.mini_player_height)
        } else {
            resources.getDimensionPixelSize(R.dimen.mini_player_height)
        }
        bottomSheetBehavior.peekHeight = peekHeight
    }

    fun handleRoomEvent(event: RoomEvent) {
        // Set before showing because showRoomInMiniPlayer passes it to the fragment and then
        // resets it.
        fromSource = event.info?.from
        // A full room model is shown directly; with only an id the room goes through openRoomById;
        // with neither nothing happens.
        event.room?.let { roomModel ->
            showRoomInMiniPlayer(roomModel)
        } ?: event.roomId?.let { roomId ->
            openRoomById(roomId)
        }

    }

    /**
     * Builds each page by reflection, so every page class needs a public no-argument constructor.
     */
    class MainTabPagerAdapter(fa: FragmentActivity, val pages: List<PageEntry>) : FragmentStateAdapter(fa) {
        override fun createFragment(position: Int): Fragment {
            return pages[position].clazz.newInstance() as Fragment
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        /**
         * Item ids come from the tab's position instead of the list index.
         */
        override fun getItemId(position: Int): Long {
            return pages[position].page.position.toLong()
        }
    }

    data class PageEntry(
        val page: MainTab,
        val clazz: Class<out ResumableFragment>,
        val argument: String? = null
    )

    fun onEventMainThread(event: RoomRequest) {
        val phrase = Phrase.from(this, R.string.room_send_invite_message)
        phrase.put("nick_name", SnackbarManager.ellipsize(event.nickname))
        // 방 이름이 15자를 넘으면 잘라서 "..."을 붙인다.
        var roomName = event.roomName
        if (roomName != null) {
            if (roomName.length > 15) {
                val cutIndex = with(SnackbarManager) { roomName.offsetOfCodePoint(15) }
                if (cutIndex < roomName.length) {
                    // For a 20-unit name cut at 15, units 15 to 19 become "...", giving 18 units.
                    roomName = roomName.replaceRange(cutIndex, roomName.length, "...")
                }
            }
        } else {
            // A null room name becomes empty text instead of failing the phrase formatting.
            roomName = ""
        }
        phrase.put("room_name", roomName)
        val message = phrase.format().toString()
        /**
         * The snackbar stays until dismissed; accepting sets the invite source before opening the
         * room so the fragment receives it.
         */
        SnackbarManager.show(
            content = message,
            okCallback = {
                fromSource = PageFrom.INVITE.from
                openRoomById(event.roomId)
            },
            textCancel = getString(R.string.close),
            textOK = getString(R.string.go_room),
            autoHide = false
        )
    }

    fun onEventMainThread(event: MoveRoomEvent) {
        val voiceChatRoomFragment = miniPlayerFragment
        // Nothing happens without a mini player; otherwise the current room is left and the
        // event's room joined, if the event has an id.
        if (voiceChatRoomFragment != null) {
            voiceChatRoomFragment.leaveRoom(false)
            event.roomId?.let {
                (viewModel as MainTabViewModel).joinRoom(it)
            }
        }
    }

    fun onEventMainThread(event: LogoutEvent) {
        LogoutManager.logout(true, this)
    }

    /**
     * Read-only accessors expose the private lazy views to code outside this class.
     */
    val bottomSheet : BottomSheetBehavior<RelativeLayout> get() = bottomSheetBehavior
    val tabLayout_ : TabLayout get()=tabLayout
    val muteButton_ : ImageView get()=muteButton

    val viewPager_ : ViewPager2 get()=viewPager

    val raiseHandButton_ : ImageView get()=raiseHandButton

    val miniPlayerTitle_ : TextView get()=miniPlayerTitle
    val miniPlayerTitleLayout_ : RelativeLayout get() = miniPlayerTitleLayout

    /**
     * Passed as the decline action of the app-exit alert, so declining neither leaves the room nor
     * goes back.
     */
    object ExitDialogNoOp : Runnable {
        override fun run() {
        }
    }


    /**
     * Passed as the decline action of the room-switch alert, so declining keeps the current room
     * and onSwitch never runs.
     */
    object RoomSwitchNoOp : Runnable {
        override fun run() {
        }
    }
}
