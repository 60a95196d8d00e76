/*
 * Runs one of nine chat-room actions, numbered 0 to 8, against the target, and every kind casts
 * the target to VoiceChatRoomFragment. Kinds 2, 3 and 8 open a bottom sheet the same way. They
 * dismiss the sheet stored in the fragment's field if it is still added, build a new sheet whose
 * Bundle is read from VoiceChatRoomViewModel, store it back in the field, and show it on the
 * activity's support fragment manager. The other kinds call into the fragment for mic, hand and
 * leave actions, open the emoji reaction overlay, open the notice flow, or collapse the
 * MainTabActivity bottom sheet.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.kakao.mmoa.R;
import com.kakao.mmoa.data.model.ChatRoomModel;
import com.kakao.mmoa.data.model.ProfileModel;
import com.kakao.mmoa.data.model.RoomModel;
import com.kakao.mmoa.ui.common.recyclerview.SafeLinearLayoutManager;
import com.kakao.mmoa.ui.main.MainTabActivity;

import app.shared.core.base.logging.Logger;
import app.ui.common.RunnableClickListener;
import app.browser.base.SnackbarManager;
import app.voicechat.room.ChatRoomMenuActions;
import app.voicechat.room.NoOpClickListener;
import app.voicechat.room.UserSelectionHandler;
import app.voicechat.room.ReactionOverlayListener;
import app.voicechat.room.VoiceChatRoomFragment;
import app.voicechat.room.VoiceChatRoomViewModel;
import app.invite.InviteFragment;
import app.chatroom.more.RoomSettingsSheet;
import app.chatroom.raisehand.RaiseHandListBottomSheet;
import app.chatroom.emoji.EmojiReactionAdapter;

import kotlin.Pair;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ChatRoomClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 to 8 are handled, and any other value makes a click
     * throw.
     */
    public final int kind;
    /**
     * Every handled kind casts this to VoiceChatRoomFragment, so any other object fails with
     * ClassCastException, but only when the view is clicked.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a bad kind or target surfaces only on the first click.
     */
    public ChatRoomClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so no branch falls through into the next.
        switch (this.kind) {
            case 0:
                ((VoiceChatRoomFragment) this.target).toggleMic(null);
                return;
            case 1:
                ((VoiceChatRoomFragment) this.target).toggleRaiseHand();
                return;
            // Invite sheet. It is refused only for a non-moderator in a CLOSED room.
            case 2: {
                ChatRoomModel.User currentUser = ((VoiceChatRoomViewModel) ((VoiceChatRoomFragment) this.target).getViewModel()).getCurrentUser();
                // A null current user gives a null role, which counts as non-moderator. For
                // example, a user with no role in a CLOSED room gets the error snackbar and no
                // sheet.
                if ((currentUser != null ? currentUser.getRole() : null) != ChatRoomModel.UserType.MODERATOR) {
                    RoomModel room = ((VoiceChatRoomViewModel) ((VoiceChatRoomFragment) this.target).getViewModel()).getRoom();
                    // A null room or visibility is not CLOSED, so such users fall through and the
                    // sheet opens.
                    if ((room != null ? room.getVisibility() : null) == RoomModel.Visibility.CLOSED) {
                        SnackbarManager snackbarManager = SnackbarManager.INSTANCE;
                        String string = ((VoiceChatRoomFragment) this.target).getString(R.string.chat_room_invite_role_error_message);
                        snackbarManager.show(string, null, null, null, null, SnackbarManager.SnackbarType.CHATROOM, true);
                        return;
                    }
                }
                VoiceChatRoomFragment voiceChatRoomFragment = (VoiceChatRoomFragment) this.target;
                Fragment previousInvite = voiceChatRoomFragment.inviteSheet;
                // An invite sheet from an earlier tap that is still attached is dismissed first,
                // so a repeat tap replaces it rather than stacking a second one.
                if (previousInvite != null && previousInvite.isAdded()) {
                    BottomSheetDialogFragment inviteSheet = voiceChatRoomFragment.inviteSheet;
                    if (inviteSheet != null) {
                        inviteSheet.dismiss();
                    }
                }
                InviteFragment inviteFragment = new InviteFragment();
                // The field is set before show, so the next tap finds and dismisses this instance.
                voiceChatRoomFragment.inviteSheet = inviteFragment;
                Bundle bundle = new Bundle();
                // The sheet gets the room id from getRoomSid under the key room_id.
                bundle.putString("room_id", ((VoiceChatRoomViewModel) voiceChatRoomFragment.getViewModel()).getRoomSid());
                inviteFragment.setArguments(bundle);
                // The field is re-read here and was assigned above, so the null check always
                // passes on this path.
                DialogFragment inviteDialog = voiceChatRoomFragment.inviteSheet;
                if (inviteDialog != null) {
                    FragmentActivity requireActivity = voiceChatRoomFragment.requireActivity();
                    inviteDialog.show(requireActivity.getSupportFragmentManager(), "invite");
                }
                return;
            }
            case 3: {
                VoiceChatRoomFragment voiceChatRoomFragment = (VoiceChatRoomFragment) this.target;
                // Raise-hand list. It uses the same dismiss-then-replace step as the invite sheet.
                Fragment previousRaiseHand = voiceChatRoomFragment.raiseHandListSheet;
                if (previousRaiseHand != null && previousRaiseHand.isAdded()) {
                    BottomSheetDialogFragment raiseHandSheet = voiceChatRoomFragment.raiseHandListSheet;
                    if (raiseHandSheet != null) {
                        raiseHandSheet.dismiss();
                    }
                }
                RaiseHandListBottomSheet raiseHandListBottomSheet = new RaiseHandListBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("room_id", ((VoiceChatRoomViewModel) voiceChatRoomFragment.getViewModel()).getRoomSid());
                RoomModel room = ((VoiceChatRoomViewModel) voiceChatRoomFragment.getViewModel()).getRoom();
                // raising_hand is false whenever the room is not loaded yet.
                bundle.putBoolean("raising_hand", room != null && room.getRaisingHand());
                raiseHandListBottomSheet.setArguments(bundle);
                voiceChatRoomFragment.raiseHandListSheet = raiseHandListBottomSheet;
                // Accepts from the list are routed back to this fragment through
                // UserSelectionHandler.
                raiseHandListBottomSheet.setAcceptListener(new UserSelectionHandler(voiceChatRoomFragment));
                FragmentActivity requireActivity = voiceChatRoomFragment.requireActivity();
                // Once the list is shown, the hand count badge on the fragment is hidden.
                raiseHandListBottomSheet.show(requireActivity.getSupportFragmentManager(), "raise_hand_list");
                ((VoiceChatRoomFragment) this.target).getHandCountView().setVisibility(View.GONE);
                return;
            }
            case 4: {
                VoiceChatRoomFragment voiceChatRoomFragment = (VoiceChatRoomFragment) this.target;
                // Setting a listener makes the overlay layout clickable, so taps on it are
                // consumed by NoOpClickListener instead of reaching views beneath it.
                voiceChatRoomFragment.getReactionLayout().setOnClickListener(NoOpClickListener.INSTANCE);
                voiceChatRoomFragment.getReactionLayout().setVisibility(View.VISIBLE);
                voiceChatRoomFragment.getReactionAnimationView().setVisibility(View.VISIBLE);
                // The emoji list is set up only on the first open. Later opens only make the
                // layout and animation view visible again, reusing the existing adapter.
                if (voiceChatRoomFragment.getReactionList().getAdapter() == null) {
                    Context requireContext = voiceChatRoomFragment.requireContext();
                    ReactionOverlayListener reactionOverlayListener = new ReactionOverlayListener(voiceChatRoomFragment);
                    EmojiReactionAdapter emojiReactionAdapter = new EmojiReactionAdapter(requireContext, reactionOverlayListener);
                    RecyclerView reactionList = voiceChatRoomFragment.getReactionList();
                    Context layoutContext = voiceChatRoomFragment.requireContext();
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverse layout is off,
                    // so the emojis scroll sideways in order.
                    reactionList.setLayoutManager(new SafeLinearLayoutManager(layoutContext, 0, false));
                    voiceChatRoomFragment.getReactionList().setAdapter(emojiReactionAdapter);
                }
                return;
            }
            case 5: {
                RoomModel room = ((VoiceChatRoomViewModel) ((VoiceChatRoomFragment) this.target).getViewModel()).getRoom();
                RoomModel.Notice notice = room != null ? room.getNotice() : null;
                // Notice. When the notice status is ProfileModel.Status.A, the user only gets a
                // non-cancelable alert with an OK button, and no notice screen opens.
                if ((notice != null ? notice.getStatus() : null) == ProfileModel.Status.A) {
                    Context requireContext = ((VoiceChatRoomFragment) this.target).requireContext();
                    String string2 = requireContext.getString(R.string.operation_policy_notice_cannot_modify_alert);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext, R.style.MmoaAlertDialog);
                    builder.setCancelable(false);
                    if (!TextUtils.isEmpty(null)) {
                        builder.setTitle(null);
                    }
                    builder.setMessage(string2);
                    RunnableClickListener runnableClickListener = new RunnableClickListener(null);
                    builder.setPositiveButton(android.R.string.ok, runnableClickListener);
                    // Showing the dialog can throw, so it is caught and logged and the click does
                    // not crash the fragment.
                    try {
                        builder.create().show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.logException(e);
                    }
                } else {
                    String str = notice != null ? notice.get_description() : null;
                    // A notice with a null or empty description goes to the editor, but only for a
                    // moderator.
                    if (str == null || str.length() == 0) {
                        ChatRoomModel.User currentUser2 = ((VoiceChatRoomViewModel) ((VoiceChatRoomFragment) this.target).getViewModel()).getCurrentUser();
                        if ((currentUser2 != null ? currentUser2.getRole() : null) == ChatRoomModel.UserType.MODERATOR) {
                            VoiceChatRoomFragment voiceChatRoomFragment = (VoiceChatRoomFragment) this.target;
                            ActivityResultLauncher noticeLauncher = voiceChatRoomFragment.noticeLauncher;
                            String roomSid = ((VoiceChatRoomViewModel) voiceChatRoomFragment.getViewModel()).getRoomSid();
                            RoomModel room3 = ((VoiceChatRoomViewModel) ((VoiceChatRoomFragment) this.target).getViewModel()).getRoom();
                            // The editor is launched through the fragment's noticeLauncher with a
                            // Pair of the room id and the current notice, which may be null.
                            noticeLauncher.launch(new Pair<>(roomSid, room3 != null ? room3.getNotice() : null), null);
                            return;
                        }
                    }
                    // Reached when the description is present, or when it is empty and the user is
                    // not a moderator. For example, a listener with an empty notice ends here and
                    // showNoticeSheet gets the notice or null.
                    VoiceChatRoomFragment voiceChatRoomFragment2 = (VoiceChatRoomFragment) this.target;
                    RoomModel room4 = ((VoiceChatRoomViewModel) voiceChatRoomFragment2.getViewModel()).getRoom();
                    voiceChatRoomFragment2.showNoticeSheet(room4 != null ? room4.getNotice() : null);
                }
                return;
            }
            case 6:
                ((VoiceChatRoomFragment) this.target).handleMicOrLeave(null);
                return;
            case 7: {
                // getActivity may be null or a different activity. Either becomes null here, so
                // the bottom sheet is collapsed only inside MainTabActivity.
                FragmentActivity activity = ((VoiceChatRoomFragment) this.target).getActivity();
                if (!(activity instanceof MainTabActivity)) {
                    activity = null;
                }
                MainTabActivity mainTabActivity = (MainTabActivity) activity;
                if (mainTabActivity != null) {
                    mainTabActivity.collapseBottomSheet();
                }
                return;
            }
            case 8: {
                VoiceChatRoomFragment voiceChatRoomFragment3 = (VoiceChatRoomFragment) this.target;
                // Settings menu. It uses the same dismiss-then-replace step as the other sheets.
                Fragment previousSettings = voiceChatRoomFragment3.settingsSheet;
                if (previousSettings != null && previousSettings.isAdded()) {
                    BottomSheetDialogFragment settingsSheet = voiceChatRoomFragment3.settingsSheet;
                    if (settingsSheet != null) {
                        settingsSheet.dismiss();
                    }
                }
                RoomSettingsSheet roomSettingsSheet = new RoomSettingsSheet();
                voiceChatRoomFragment3.settingsSheet = roomSettingsSheet;
                // Menu choices from the sheet are routed to ChatRoomMenuActions bound to this
                // fragment.
                roomSettingsSheet.setListener(new ChatRoomMenuActions(voiceChatRoomFragment3));
                Bundle bundle = new Bundle();
                ChatRoomModel.User currentUser3 = ((VoiceChatRoomViewModel) voiceChatRoomFragment3.getViewModel()).getCurrentUser();
                // role and visibility go in as Parcelables, and title_status and notice_status as
                // Serializables. Each is null when the user, room or notice is not loaded.
                bundle.putParcelable("role", currentUser3 != null ? currentUser3.getRole() : null);
                RoomModel room5 = ((VoiceChatRoomViewModel) voiceChatRoomFragment3.getViewModel()).getRoom();
                bundle.putParcelable("visibility", room5 != null ? room5.getVisibility() : null);
                bundle.putString("room_id", ((VoiceChatRoomViewModel) voiceChatRoomFragment3.getViewModel()).getRoomSid());
                RoomModel room6 = ((VoiceChatRoomViewModel) voiceChatRoomFragment3.getViewModel()).getRoom();
                bundle.putSerializable("title_status", room6 != null ? room6.getTitleStatus() : null);
                ProfileModel.Status noticeStatus = null;
                RoomModel room7 = ((VoiceChatRoomViewModel) voiceChatRoomFragment3.getViewModel()).getRoom();
                if (room7 != null) {
                    RoomModel.Notice notice = room7.getNotice();
                    if (notice != null) {
                        noticeStatus = notice.getStatus();
                    }
                }
                bundle.putSerializable("notice_status", noticeStatus);
                roomSettingsSheet.setArguments(bundle);
                // The field was just assigned, so the sheet is always shown, under the tag
                // more_menus.
                DialogFragment settingsDialog = voiceChatRoomFragment3.settingsSheet;
                if (settingsDialog != null) {
                    FragmentActivity requireActivity = voiceChatRoomFragment3.requireActivity();
                    settingsDialog.show(requireActivity.getSupportFragmentManager(), "more_menus");
                }
                return;
            }
            // Any kind outside 0 to 8 throws NullPointerException, since the thrown value is null.
            default:
                throw null;
        }
    }
}
