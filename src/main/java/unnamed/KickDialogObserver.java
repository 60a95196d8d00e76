package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;

import com.kakao.mmoa.R;
import com.kakao.mmoa.data.model.RoomModel;
import com.kakao.mmoa.ui.main.MainTabActivity;

import app.shared.core.base.logging.Logger;
import app.mobile.core.ui.dialog.FunctionClickListener;
import app.mobile.core.ui.room.VoiceChatRoomFragment;
import app.voicechat.room.VoiceChatRoomRepository;
import app.mobile.core.ui.room.VoiceChatRoomViewModel;

/**
 * Observer for a voice chat room fragment: kind 0 shows the kick message, kind 1 pushes the room
 * state to the main tab activity. Other kinds throw a NullPointerException.
 */
public final class KickDialogObserver<T> implements a1.q.f0 {
    public final int kind;
    public final Object target;

    @Override // a1.q.f0
    public final void a(Object o) {
        switch (this.kind) {
            case 0:
                VoiceChatRoomFragment fragment = (VoiceChatRoomFragment) this.target;
                Context requireContext = fragment.a1();
                String message = requireContext.getString(R.string.chat_room_kick_message);
                // Non-cancelable alert without a title and a single OK button
                h.f.a.e.o.b builder = new h.f.a.e.o.b(requireContext, R.style.MmoaAlertDialog);
                builder.a_4.k = false;
                if (!TextUtils.isEmpty(null)) {
                    builder.a_4.d = null;
                }
                AlertController.b params = builder.a_4;
                params.f = message;
                // The OK listener gets a null action, so OK runs nothing of its own.
                FunctionClickListener positiveListener = new FunctionClickListener(null);
                params.g = params.a.getText(android.R.string.ok);
                builder.a_4.h = positiveListener;
                // If showing fails, the error is printed and logged instead of propagating.
                try {
                    builder.a().show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logException(e);
                }
                return;
            case 1:
                a1.n.c.r activity = ((VoiceChatRoomFragment) this.target).K();
                // Any host other than MainTabActivity, including none, turns this into a no-op.
                if (!(activity instanceof MainTabActivity)) {
                    activity = null;
                }
                MainTabActivity mainTabActivity = (MainTabActivity) activity;
                if (mainTabActivity != null) {
                    VoiceChatRoomViewModel viewModel = (VoiceChatRoomViewModel) ((VoiceChatRoomFragment) this.target).getViewModel();
                    RoomModel room = viewModel.getRoom();
                    // A room not yet loaded passes a null title; the user list is read from the
                    // repository either way.
                    mainTabActivity.updateRoomState(room != null ? room.getTitle() : null, ((VoiceChatRoomRepository) viewModel.repository).userLists);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public KickDialogObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
