package unnamed;

import android.view.View;

import app.chatroom.more.RoomSettingsSheet;

/**
 * Room settings sheet listener; kind picks the option: 0 sound quality, 1 visibility, 2 report, 3
 * notice, 4 name, 5 recent users, 6 exit. Any other kind throws a NullPointerException.
 */
public final class ChatOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                // Every option keeps the same order: call the listener if one is set, then call
                // t1() on the sheet. t1() runs even when no listener is attached, so a click
                // always reaches the sheet.
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener = ((RoomSettingsSheet) this.target).listener;
                if (roomSettingsListener != null) {
                    roomSettingsListener.onSoundQualityClick();
                }
                ((RoomSettingsSheet) this.target).t1();
                return;
            case 1:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener2 = ((RoomSettingsSheet) this.target).listener;
                if (roomSettingsListener2 != null) {
                    roomSettingsListener2.onVisibilityChange();
                }
                ((RoomSettingsSheet) this.target).t1();
                return;
            case 2:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener3 = ((RoomSettingsSheet) this.target).listener;
                if (roomSettingsListener3 != null) {
                    roomSettingsListener3.onReportClick();
                }
                ((RoomSettingsSheet) this.target).t1();
                return;
            case 3:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener4 = ((RoomSettingsSheet) this.target).listener;
                if (roomSettingsListener4 != null) {
                    roomSettingsListener4.onNoticeClick();
                }
                ((RoomSettingsSheet) this.target).t1();
                return;
            case 4:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener5 = ((RoomSettingsSheet) this.target).listener;
                if (roomSettingsListener5 != null) {
                    roomSettingsListener5.onNameClick();
                }
                ((RoomSettingsSheet) this.target).t1();
                return;
            case 5:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener6 = ((RoomSettingsSheet) this.target).listener;
                if (roomSettingsListener6 != null) {
                    roomSettingsListener6.onRecentUsersClick();
                }
                ((RoomSettingsSheet) this.target).t1();
                return;
            case 6:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener7 = ((RoomSettingsSheet) this.target).listener;
                if (roomSettingsListener7 != null) {
                    roomSettingsListener7.onExitClick();
                }
                ((RoomSettingsSheet) this.target).t1();
                return;
            default:
                throw null;
        }
    }

    public ChatOptionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
