/*
 * Routes each tap on a room settings option to the matching callback of the sheet's listener, then
 * closes the sheet. The listener is fetched from the sheet on every click. A listener set or
 * cleared after this object was built is therefore the one that gets called, or skipped.
 */
package unnamed;

import android.view.View;

import app.chatroom.more.RoomSettingsSheet;

/**
 * Room settings sheet listener; kind picks the option: 0 visibility, 1 recent users, 2 user search,
 * 3 sound quality, 4 share, 5 report, 6 exit. Any other kind throws a NullPointerException.
 */
public final class ChatOptionClickListener implements View.OnClickListener {
    /**
     * Set once and never changed; target is cast to RoomSettingsSheet on every click, so any other
     * type throws ClassCastException at click time.
     */
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Cases 1 to 6 repeat case 0 step for step and differ only in which listener method they
        // call.
        switch (this.kind) {
            case 0:
                // Every option keeps the same order: call the listener if one is set, then dismiss
                // the sheet, which happens even when no listener is attached.
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener = ((RoomSettingsSheet) this.target).getListener();
                if (roomSettingsListener != null) {
                    roomSettingsListener.onVisibilityClick();
                }
                ((RoomSettingsSheet) this.target).dismiss();
                return;
            case 1:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener2 = ((RoomSettingsSheet) this.target).getListener();
                if (roomSettingsListener2 != null) {
                    roomSettingsListener2.onRecentUsersClick();
                }
                ((RoomSettingsSheet) this.target).dismiss();
                return;
            case 2:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener3 = ((RoomSettingsSheet) this.target).getListener();
                if (roomSettingsListener3 != null) {
                    roomSettingsListener3.onUserSearchClick();
                }
                ((RoomSettingsSheet) this.target).dismiss();
                return;
            case 3:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener4 = ((RoomSettingsSheet) this.target).getListener();
                if (roomSettingsListener4 != null) {
                    roomSettingsListener4.onAudioQualityClick();
                }
                ((RoomSettingsSheet) this.target).dismiss();
                return;
            case 4:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener5 = ((RoomSettingsSheet) this.target).getListener();
                if (roomSettingsListener5 != null) {
                    roomSettingsListener5.onShareClick();
                }
                ((RoomSettingsSheet) this.target).dismiss();
                return;
            case 5:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener6 = ((RoomSettingsSheet) this.target).getListener();
                if (roomSettingsListener6 != null) {
                    roomSettingsListener6.onReportClick();
                }
                ((RoomSettingsSheet) this.target).dismiss();
                return;
            // Exit follows the same pattern: the listener's exit handling runs first, and the
            // sheet is closed afterwards even if no listener is set.
            case 6:
                RoomSettingsSheet.RoomSettingsListener roomSettingsListener7 = ((RoomSettingsSheet) this.target).getListener();
                if (roomSettingsListener7 != null) {
                    roomSettingsListener7.onExitClick();
                }
                ((RoomSettingsSheet) this.target).dismiss();
                return;
            default:
                throw null;
        }
    }

    /**
     * Nothing is checked here, so a bad kind or target only fails once the view is clicked.
     */
    public ChatOptionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
