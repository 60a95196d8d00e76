/*
 * One LiveData observer class serves four voice chat room updates, with the constructor id
 * choosing the branch and the target always cast to VoiceChatRoomFragment. Id 0 toggles the notice
 * icon, 1 the raise-hand button, 2 leaves the room and 3 hides or shows the hand count view. Any
 * other id throws a NullPointerException on the first change.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.kakao.mmoa.R;

import app.browser.base.SnackbarManager;
import app.voicechat.room.VoiceChatRoomFragment;
import app.voicechat.room.VoiceChatRoomViewModel;

public final class ChatRoomLiveDataObserver<T>
        implements Observer<T> {
    public final int id;
    public final Object target;

    public ChatRoomLiveDataObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        throw null;
                    }
                    // Unboxing here throws on a null value, whereas the other branches treat null
                    // as false through Boolean.TRUE.equals.
                    Boolean hidden = (Boolean) o;
                    ImageView view = ((VoiceChatRoomFragment) this.target).getHandCountView();
                    view.setVisibility(hidden.booleanValue() ? View.GONE : View.VISIBLE);
                    return;
                }
                // room left: close it, report it and stop observing with the view's lifecycle
                Boolean left = (Boolean) o;
                VoiceChatRoomFragment fragment = (VoiceChatRoomFragment) this.target;
                // The room is left for every emitted value; only true adds the exit snackbar.
                fragment.leaveRoom(false, null);
                if (Boolean.TRUE.equals(left)) {
                    SnackbarManager.INSTANCE.show(fragment.getString(R.string.chat_room_exit),
                            null, null, null, null, SnackbarManager.SnackbarType.DEFAULT, true);
                }
                // Only observers bound to this view's lifecycle owner are removed; other
                // observers of the room's end stay registered.
                ((VoiceChatRoomViewModel) fragment.getViewModel()).getDeleting()
                        .removeObservers(fragment.getViewLifecycleOwner());
                return;
            }
            Boolean raisingHand = (Boolean) o;
            ((VoiceChatRoomFragment) this.target).updateHandButton(Boolean.TRUE.equals(raisingHand), true);
            return;
        }
        Boolean noticeVisible = (Boolean) o;
        ((VoiceChatRoomFragment) this.target).updateNotiIconVisibility(Boolean.TRUE.equals(noticeVisible));
    }
}
