/*
 * Handles four mini-player controls on the main tab, chosen by id. id 0 expands the bottom sheet.
 * ids 1 to 3 act on the mini-player fragment and do nothing when the activity has none.
 */
package unnamed;

import android.view.View;

import com.kakao.mmoa.ui.main.MainTabActivity;
import app.voicechat.room.VoiceChatRoomFragment;

public final class MainTabClickListener2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public MainTabClickListener2(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoiceChatRoomFragment miniPlayerFragment;
        int i = this.id;
        if (i == 0) {
            ((MainTabActivity) this.target).expandBottomSheet();
        } else if (i == 1) {
            VoiceChatRoomFragment miniPlayerFragment2 = ((MainTabActivity) this.target).getMiniPlayerFragment();
            // No fragment means there is no mini player showing, so the click is ignored rather
            // than failing.
            if (miniPlayerFragment2 != null) {
                // Passes null as the argument, both here and in toggleMic below.
                miniPlayerFragment2.handleMicOrLeave(null);
            }
        } else if (i == 2) {
            VoiceChatRoomFragment miniPlayerFragment3 = ((MainTabActivity) this.target).getMiniPlayerFragment();
            if (miniPlayerFragment3 != null) {
                miniPlayerFragment3.toggleMic(null);
            }
        } else if (i == 3) {
            miniPlayerFragment = ((MainTabActivity) this.target).getMiniPlayerFragment();
            if (miniPlayerFragment != null) {
                miniPlayerFragment.toggleRaiseHand();
            }
        } else {
            // Any id outside 0 to 3 throws a NullPointerException.
            throw null;
        }
    }
}
