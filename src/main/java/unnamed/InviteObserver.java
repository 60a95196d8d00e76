/*
 * Observes live data for the invite screen and ignores the emitted value. Kind 0 treats the change
 * as a sent invite: it runs the fragment's onDismiss hook, shows a chat-room snackbar with the
 * sent-invite text, then dismisses the fragment. Kind 1 clears the input field. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import com.kakao.mmoa.R;

import androidx.lifecycle.Observer;

import app.browser.base.SnackbarManager;
import app.invite.InviteFragment;

public final class InviteObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                InviteFragment fragment = (InviteFragment) this.target;
                fragment.onDismiss();
                SnackbarManager snackbarManager = SnackbarManager.INSTANCE;
                // Fragment.getString needs an attached fragment, so the text is read before
                // dismiss is called.
                String message = fragment.getString(R.string.room_send_invite);
                snackbarManager.show(message, null, null, null, null, SnackbarManager.SnackbarType.CHATROOM, true);
                fragment.dismiss();
                return;
            case 1:
                InviteFragment fragment2 = (InviteFragment) this.target;
                fragment2.getInputField().setText("");
                return;
            default:
                throw null;
        }
    }

    public InviteObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
