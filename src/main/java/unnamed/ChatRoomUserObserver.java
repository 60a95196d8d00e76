package unnamed;

import androidx.lifecycle.Observer;

import com.kakao.mmoa.data.model.ChatRoomModel;
import com.kakao.mmoa.data.model.ProfileModel;
import com.kakao.mmoa.data.model.RoomModel;
import com.kakao.mmoa.servie.VoiceChatRoomService;

import app.preferences.AccountPreference;
import app.voicechat.room.VoiceChatRoomFragment;
import app.voicechat.room.VoiceChatRoomViewModel;
import app.lantaren.LantaRenHolder;

import java.util.Objects;

/**
 * LiveData observers for VoiceChatRoomFragment. Action 0 ends or leaves the broadcast, 1 forces
 * the mic muted, and 2 reacts to a change of the current user.
 */
public final class ChatRoomUserObserver<T> implements Observer<T> {
    public final int actionId;
    public final Object target;

    public ChatRoomUserObserver(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.actionId;
        if (i == 0) {
            ((VoiceChatRoomFragment) this.target).leaveRoom(false, null);
        } else if (i == 1) {
            ((VoiceChatRoomFragment) this.target).toggleMic(Boolean.TRUE);
        } else if (i == 2) {
            ChatRoomModel.User user = (ChatRoomModel.User) obj;
            // Mute state is synced only while the room service exists. A missing profile sends id
            // 0. The second argument is 1 when the mic is live and 0 when it is muted.
            VoiceChatRoomService voiceChatRoomService = LantaRenHolder.service;
            if (voiceChatRoomService != null) {
                VoiceChatRoomViewModel voiceChatRoomViewModel = (VoiceChatRoomViewModel) ((VoiceChatRoomFragment) this.target).getViewModel();
                ProfileModel profile = AccountPreference.Companion.getInstance().getProfile();
                voiceChatRoomViewModel.findMuteUser(profile != null ? profile.getProfileNid() : 0, !((VoiceChatRoomFragment) this.target).isMicMuted ? 1 : 0);
            }
            RoomModel room = ((VoiceChatRoomViewModel) ((VoiceChatRoomFragment) this.target).getViewModel()).getRoom();
            if (room != null) {
                VoiceChatRoomFragment voiceChatRoomFragment = (VoiceChatRoomFragment) this.target;
                Objects.requireNonNull(voiceChatRoomFragment);
                RoomModel.ChatRoomUsers me = room.getMe();
                ChatRoomModel.UserType role = me != null ? me.getRole() : null;
                if (role != null) {
                    // This relies on the declaration order of UserType. Inserting or reordering
                    // constants changes which roles join.
                    int ordinal = role.ordinal();
                    // only the first four roles join the room
                    if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3) {
                        voiceChatRoomFragment.connectRoom(room);
                        // After joining, the exit dialog appears only if a leave was already
                        // pending.
                        if (voiceChatRoomFragment.isLeaving) {
                            voiceChatRoomFragment.showExitDialog(null);
                        }
                    }
                }
            }
            VoiceChatRoomFragment voiceChatRoomFragment2 = (VoiceChatRoomFragment) this.target;
            RoomModel room2 = ((VoiceChatRoomViewModel) voiceChatRoomFragment2.getViewModel()).getRoom();
            // The tooltip is refreshed on every user change. With no room, raising-hand counts as
            // false.
            voiceChatRoomFragment2.updateHandButton(room2 != null && room2.getRaisingHand(), true);
        } else {
            throw null;
        }
    }
}
