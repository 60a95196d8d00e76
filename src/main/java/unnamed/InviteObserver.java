package unnamed;

import com.kakao.mmoa.R;

import app.browser.base.SnackbarManager;
import app.invite.InviteFragment;

/**
 * Invite fragment observer; the observed value itself is ignored by both kinds.
 */
public final class InviteObserver<T> implements a1.q.f0 {
    public final int kind;
    public final Object target;

    @Override // a1.q.f0
    public final void a(Object o) {
        switch (this.kind) {
            case 0:
                // Progress is hidden and the sent-invite snackbar shown before t1() runs, with the
                // message resolved from the fragment first.
                InviteFragment fragment = (InviteFragment) this.target;
                fragment.hideProgress();
                SnackbarManager snackbarManager = SnackbarManager.instance;
                String message = fragment.g0(R.string.room_send_invite);
                SnackbarManager.showWithDefaults(snackbarManager, message, null, null, null, null, SnackbarManager.SnackbarType.CHATROOM, false, 94);
                fragment.t1();
                return;
            case 1:
                InviteFragment fragment2 = (InviteFragment) this.target;
                // Kind 1 only clears the input field.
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
