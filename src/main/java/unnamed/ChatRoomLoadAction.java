package unnamed;

import app.voicechat.room.AcceptInviteSpeakerCoroutine;
import app.voicechat.room.InviteSpeakerObserver;
import app.voicechat.room.RejectInviteCoroutine;
import app.client.core.ui.chatroom.VoiceChatRoomViewModel;

/**
 * target must be an InviteSpeakerObserver whose fragment's view model is a VoiceChatRoomViewModel.
 * id 0 starts AcceptInviteSpeakerCoroutine and id 1 RejectInviteCoroutine.
 */
public final class ChatRoomLoadAction extends h1.s.c.k implements h1.s.b.a {
    public final int id;
    public final Object target;

    public ChatRoomLoadAction(int i, Object obj) {
        super(0);
        this.id = i;
        this.target = obj;
    }

    @Override // h1.s.b.a
    public final Object d() {
        int i = this.id;
        if (i == 0) {
            VoiceChatRoomViewModel viewModel = (VoiceChatRoomViewModel) ((InviteSpeakerObserver) this.target).fragment.getViewModel();
            d1.b.l.a.a.d0(a1.n.a.x(viewModel), null, null, new AcceptInviteSpeakerCoroutine(viewModel, null), 3, null);
        } else if (i == 1) {
            VoiceChatRoomViewModel viewModel2 = (VoiceChatRoomViewModel) ((InviteSpeakerObserver) this.target).fragment.getViewModel();
            d1.b.l.a.a.d0(a1.n.a.x(viewModel2), null, null, new RejectInviteCoroutine(viewModel2, null), 3, null);
        } else {
            throw null;
        }
        return h1.m.a;
    }
}
