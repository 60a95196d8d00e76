/*
 * Runs the accept or reject answer to a speaker invite, chosen by id. It reaches the room view
 * model through the InviteSpeakerObserver held in target and starts the coroutine in that view
 * model's scope. invoke returns at once and does not wait for the coroutine, which is cancelled if
 * the view model is cleared first.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

import app.voicechat.room.AcceptInviteSpeakerCoroutineKt;
import app.voicechat.room.InviteSpeakerObserver;
import app.voicechat.room.RejectInviteCoroutineKt;
import app.voicechat.room.VoiceChatRoomViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChatRoomLoadAction implements Function0<Unit> {
    public final int id;
    public final Object target;

    public ChatRoomLoadAction(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        // id 0 accepts the invite, id 1 rejects it. In both cases target must be an
        // InviteSpeakerObserver, or the cast throws.
        int i = this.id;
        if (i == 0) {
            VoiceChatRoomViewModel viewModel = ((InviteSpeakerObserver) this.target).getFragment().getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> AcceptInviteSpeakerCoroutineKt.acceptInviteSpeakerCoroutine(viewModel, continuation));
        } else if (i == 1) {
            VoiceChatRoomViewModel viewModel2 = ((InviteSpeakerObserver) this.target).getFragment().getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> RejectInviteCoroutineKt.rejectInviteCoroutine(viewModel2, continuation));
        } else {
            // throw null raises a NullPointerException, so any id other than 0 or 1 fails here.
            throw null;
        }
        return Unit.INSTANCE;
    }
}
