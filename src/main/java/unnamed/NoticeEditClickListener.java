/*
 * Handles the close and save buttons of the notice editor, chosen by id. On save, it first checks
 * the stored notice's status. If that status equals Status.T, it shows a dialog and saves nothing.
 * Otherwise it shows loading, builds a new notice from the two text fields and starts
 * NoticeUpdateCoroutine in the view model scope with the room id.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.kakao.mmoa.R;
import com.kakao.mmoa.data.model.ProfileModel;
import com.kakao.mmoa.data.model.RoomModel;
import com.kakao.mmoa.ui.chatroom.notice.NoticeEditActivity;
import androidx.lifecycle.ViewModelKt;

import app.chatroom.recentspeaker.NoOpRunnable;
import app.sticker.download.PolicyLinkRunnable;
import app.chatroom.notice.NoticeRepository;
import app.chatroom.notice.NoticeUpdateCoroutine;
import app.chatroom.notice.NoticeViewModel;
import app.ui.common.LoadingDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NoticeEditClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public NoticeEditClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        // Becomes the link flag of the new notice; it stays true unless the link field turns out
        // empty below.
        boolean z = true;
        if (i == 0) {
            ((NoticeEditActivity) this.target).finish();
        } else if (i == 1) {
            // With no stored notice the status is null, which does not match T, so the edit goes
            // ahead.
            RoomModel.Notice value2 = ((NoticeViewModel) ((NoticeEditActivity) this.target).getViewModel()).getRepository().getNotice();
            ProfileModel.Status status = value2 != null ? value2.getStatus() : null;
            ProfileModel.Status status2 = ProfileModel.Status.T;
            if (status == status2) {
                NoticeEditActivity noticeEditActivity = (NoticeEditActivity) this.target;
                // The dialog's first button runs PolicyLinkRunnable and the second does nothing.
                // Returning here skips showLoading and the save.
                LoadingDialog.alerts.showMessageWithButtons(noticeEditActivity, 0, R.string.dialog_msg_temp_deiabled_edit, new PolicyLinkRunnable(noticeEditActivity), NoOpRunnable.INSTANCE, R.string.dialog_btn_temp_disabled_go, R.string.close);
                return;
            }
            ((NoticeEditActivity) this.target).showLoading();
            NoticeViewModel noticeViewModel = (NoticeViewModel) ((NoticeEditActivity) this.target).getViewModel();
            String str = ((NoticeEditActivity) this.target).roomId;
            EditText appCompatEditText = ((NoticeEditActivity) this.target).getBinding().etNoticeInput;
            String obj = appCompatEditText.getText().toString();
            EditText appCompatEditText2 = ((NoticeEditActivity) this.target).getBinding().etOpenChatLinkInput;
            String obj2 = appCompatEditText2.getText().toString();
            EditText appCompatEditText3 = ((NoticeEditActivity) this.target).getBinding().etOpenChatLinkInput;
            CharSequence text = appCompatEditText3.getText();
            // The flag comes from the link field's length. For example, an empty link gives false
            // and "a" gives true.
            if (text.length() <= 0) {
                z = false;
            }
            // The fourth argument is null.
            RoomModel.Notice notice = new RoomModel.Notice(obj, obj2, z, null);
            // roomId is read once, before launch, and the coroutine uses that value.
            BuildersKt.launch(ViewModelKt.getViewModelScope(noticeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new NoticeUpdateCoroutine(noticeViewModel, notice, str).invoke(continuation));
        } else {
            throw null;
        }
    }
}
