/*
 * Observes live data for a voice chat room fragment and ignores the emitted value. Kind 0 shows a
 * non-cancelable alert with the kick message and an OK button whose listener is built around null.
 * Any exception from creating or showing that dialog is printed and logged rather than thrown.
 * Kind 1 opens the room user list on the hosting MainTabActivity, passing the room title when a
 * room is loaded along with the repository's user lists. Other kinds throw NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.kakao.mmoa.R;
import com.kakao.mmoa.data.model.RoomModel;
import com.kakao.mmoa.ui.main.MainTabActivity;

import app.shared.core.base.logging.Logger;
import app.ui.common.RunnableClickListener;
import app.voicechat.room.VoiceChatRoomFragment;
import app.voicechat.room.VoiceChatRoomRepository;
import app.voicechat.room.VoiceChatRoomViewModel;

public final class KickDialogObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                VoiceChatRoomFragment fragment = (VoiceChatRoomFragment) this.target;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the value arrives.
                Context requireContext = fragment.requireContext();
                String message = requireContext.getString(R.string.chat_room_kick_message);
                // Non-cancelable alert without a title and a single OK button
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext, R.style.MmoaAlertDialog);
                builder.setCancelable(false);
                if (!TextUtils.isEmpty(null)) {
                    builder.setTitle(null);
                }
                builder.setMessage(message);
                RunnableClickListener positiveListener = new RunnableClickListener(null);
                builder.setPositiveButton(android.R.string.ok, positiveListener);
                // Failures from create or show are caught so that a late emission logs the problem
                // instead of escaping the observer.
                try {
                    builder.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logException(e);
                }
                return;
            case 1:
                FragmentActivity activity = ((VoiceChatRoomFragment) this.target).getActivity();
                // A host of any other type, or no host at all when getActivity returns null,
                // leaves activity null, and the user list is then not shown.
                if (!(activity instanceof MainTabActivity)) {
                    activity = null;
                }
                MainTabActivity mainTabActivity = (MainTabActivity) activity;
                if (mainTabActivity != null) {
                    VoiceChatRoomViewModel viewModel = (VoiceChatRoomViewModel) ((VoiceChatRoomFragment) this.target).getViewModel();
                    RoomModel room = viewModel.getRoom();
                    // With no room loaded, the title passed is null, but the user lists are still
                    // sent.
                    mainTabActivity.showRoomUsers(room != null ? room.getTitle() : null, ((VoiceChatRoomRepository) viewModel.getRepository()).getUserLists());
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
