package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import com.kakao.mmoa.R;

import app.browser.base.SnackbarManager;
import app.ui.room.VoiceChatRoomFragment;
import app.ui.room.VoiceChatRoomViewModel;

import java.util.Iterator;
import java.util.Map;

/**
 * Id 0 sets notice visibility, 1 the raised hand, 2 handles leaving and 3 the hand count view; any
 * other id throws.
 */
public final class ChatRoomLiveDataObserver<T>
        implements a1.q.f0 {
    public final int id;
    public final Object target;

    public ChatRoomLiveDataObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void a(Object o) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        throw null;
                    }
                    Boolean hidden = (Boolean) o;
                    ImageView view = ((VoiceChatRoomFragment) this.target).getHandCountView();
                    // True hides the view. The value is unboxed, so it must not be null.
                    view.setVisibility(hidden.booleanValue() ? View.GONE : View.VISIBLE);
                    return;
                }
                // room left: close it, report it and stop observing with the view's lifecycle
                Boolean left = (Boolean) o;
                VoiceChatRoomFragment fragment = (VoiceChatRoomFragment) this.target;
                // The room closes for any value, but the exit message shows only for TRUE, so null
                // or false close it silently.
                VoiceChatRoomFragment.closeRoom(fragment, false, null, 2);
                if (Boolean.TRUE.equals(left)) {
                    SnackbarManager.show(SnackbarManager.instance, fragment.g0(R.string.chat_room_exit),
                            null, null, null, null, SnackbarManager.SnackbarType.DEFAULT, false, 94);
                }
                LiveData data = ((VoiceChatRoomViewModel) fragment.getViewModel()).leaveEvent;
                a1.q.w owner = fragment.h0();
                LiveData.a("removeObservers");
                Iterator iterator = data.b_3.iterator();
                while (true) {
                    a1.c.a.b.b.e entries = (a1.c.a.b.b.e) iterator;
                    if (!entries.hasNext()) {
                        return;
                    }
                    Map.Entry entry = (Map.Entry) entries.next();
                    // Only observers bound to this view's lifecycle owner are removed; other
                    // observers of leaveEvent stay registered.
                    if (((LiveData.c) entry.getValue()).j(owner)) {
                        data.i((a1.q.f0) entry.getKey());
                    }
                }
            }
            Boolean raisingHand = (Boolean) o;
            VoiceChatRoomFragment.setRaisingHand((VoiceChatRoomFragment) this.target,
                    Boolean.TRUE.equals(raisingHand), true);
            return;
        }
        Boolean noticeVisible = (Boolean) o;
        VoiceChatRoomFragment.setNoticeVisible((VoiceChatRoomFragment) this.target,
                Boolean.TRUE.equals(noticeVisible));
    }
}
