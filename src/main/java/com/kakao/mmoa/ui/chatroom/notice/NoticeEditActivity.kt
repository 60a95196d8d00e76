/*
 * Screen for editing a room notice's description and an attached link. onCreate prefills both
 * inputs from the "notice" intent extra, reads "room_id", and then wires the listeners. The notice
 * field takes at most 200 characters, passes through NewlineFilter, and updates a counter after
 * each change. When the NoticeViewModel's updatedNotice LiveData emits, the screen calls
 * onDismiss, returns that notice under the "notice" extra with RESULT_OK, and finishes. Each
 * emission of linkValid instead shows an invalid-URL error snackbar.
 */
package com.kakao.mmoa.ui.chatroom.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.browser.base.SnackbarManager
import app.chatroom.notice.NoticeRepository
import app.chatroom.notice.NoticeViewModel
import h.a.a.config.AppConfig
import app.mvvm.BaseActivity
import app.sticker.download.NewlineFilter
import app.sticker.download.Navigator
import app.tracking.ScreenPage
import app.ui.binding.ActivityNoticeEditBinding
import app.ui.common.LoadingDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.RoomModel
import com.squareup.phrase.Phrase
import app.util.IntentUtils
import unnamed.NoticeEditClickListener

class NoticeEditActivity : BaseActivity<NoticeViewModel, NoticeRepository>() {
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use of binding
     * sees that same view tree.
     */
    val binding: ActivityNoticeEditBinding by lazy {
        ActivityNoticeEditBinding.inflate(layoutInflater)
    }

    override fun getPageLog(): ScreenPage = ScreenPage.ROOM_NOTICE_EDIT

    override fun createViewModel(): NoticeViewModel {
        val noticeViewModel: NoticeViewModel by viewModels()
        return noticeViewModel
    }

    @JvmField
    var roomId: String? = null
    private var notice: RoomModel.Notice? = null

    private fun updateTextCount(noticeText: String?) {
        // Phrase fills the {num} and {total} placeholders of the resource string; for "hello" num
        // is 5 and total is 200, and null text counts as 0.
        val content = Phrase.from(resources.getText(R.string.create_room_subject_count)).run {
            put("num", noticeText?.length ?: 0)
            put("total", 200)
            format().toString()
        }
        binding.tvNoticeTextCount.text = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.ivCloseBtn.setOnClickListener(NoticeEditClickListener(0, this))

        binding.tvActionBarSaveBtn.setOnClickListener(NoticeEditClickListener(1, this))

        roomId = intent?.getStringExtra("room_id")
        notice = intent?.getParcelableExtra("notice")
        notice?.let {
            binding.etNoticeInput.setText(it.getDescription(ChatRoomModel.UserType.MODERATOR))
            binding.etOpenChatLinkInput.setText(it.additionalLink)
        }
        // Runs even when notice is null, so the counter is set on open and shows 0 when nothing
        // was prefilled.
        updateTextCount(notice?.getDescription(ChatRoomModel.UserType.MODERATOR))

        (viewModel as NoticeViewModel).updatedNotice.observe(this, Observer {
            onDismiss()
            val updatedNotice = it

            NoticeEditActivity@ this.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("notice", updatedNotice)
            })
            finish()
        })

        (viewModel as NoticeViewModel).linkValid.observe(this, Observer {
            onDismiss()
            SnackbarManager.show(
                    content = getString(R.string.err_msg_invalid_url),
                    type = SnackbarManager.SnackbarType.ERROR
            )
        })

        binding.llOpenChatMakeLayout.setOnClickListener {
            // If the package is missing, a dialog with install and cancel buttons appears; install
            // starts the market intent with FLAG_ACTIVITY_NEW_TASK.
            if (IntentUtils.isPackageInstalled(AppConfig.MESSENGER_PACKAGE_NAME)) {
                Navigator(this, null).openExternalUrl("kakaoopen://create?lt=2", null)
            } else {
                LoadingDialog.alerts.showMessageWithButtons(this, 0, R.string.kakao_link_kakao_talk_install_error, Runnable {
                    startActivity(IntentUtils.marketIntent(this, AppConfig.MESSENGER_PACKAGE_NAME).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }, null, R.string.msg_btn_install, android.R.string.cancel)
            }
        }

        binding.etNoticeInput.apply {
            this.filters = arrayOf(NewlineFilter(), InputFilter.LengthFilter(200))
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Skips the counter update for text longer than 200 characters, a length the
                    // LengthFilter already blocks.
                    if ((s?.length ?: 0) > 200) return
                    updateTextCount(s?.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        binding.etOpenChatLinkInput.setOnKeyListener(EnterKeyListener.enterKeyListener)
        // Done is always consumed, but the keyboard is hidden only when isValidLink accepts the
        // current text; other actions return false and get default handling.
        binding.etOpenChatLinkInput.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            when(actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val noticeViewModel = viewModel as NoticeViewModel
                    if (noticeViewModel.isValidLink(binding.etOpenChatLinkInput.text.toString())) {
                        hideKeyboard(binding.etOpenChatLinkInput)
                    }
                    return@OnEditorActionListener true
                }
                else -> return@OnEditorActionListener false
            }
        })
        binding.etNoticeInput.setOnKeyListener(EnterKeyListener.enterKeyListenerAlt)
    }

    /**
     * Both modes return true only for KEYCODE_ENTER, and returning true consumes the key event
     * before the view's own handling; the two companion instances are shared by both inputs.
     */
    class EnterKeyListener(val mode: Int): View.OnKeyListener {
        companion object {
            val enterKeyListener: EnterKeyListener =
                    EnterKeyListener(0)
            val enterKeyListenerAlt: EnterKeyListener =
                    EnterKeyListener(1)
        }

        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            return when (mode) {
                0 -> keyCode == KeyEvent.KEYCODE_ENTER
                1 -> keyCode == KeyEvent.KEYCODE_ENTER
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
