/*
 * Reacts to user updates in the voice chat room, with the constructor id picking one of three
 * branches and the target always cast to VoiceChatRoomFragment. Id 0 handles the current user: it
 * applies role permissions, shows or hides the mute, hand and hand-list controls in the fragment
 * and in the main tab activity, then refreshes the notice icon, raise-hand state, room visibility
 * and title with user lists. Id 1 handles a role change with a snackbar, rebuilt media
 * notification actions and tracking. Id 2 announces an invited speaker; other ids throw.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.squareup.phrase.Phrase;

import com.kakao.mmoa.R;
import com.kakao.mmoa.data.model.ChatRoomModel;
import com.kakao.mmoa.data.model.RoomModel;
import com.kakao.mmoa.ui.main.MainTabActivity;

import app.notification.VoiceNotificationBuilder;
import app.tracking.ScreenPage;
import app.tracking.TorosTracker;
import app.tracking.TrackingAction;
import app.tracking.TorosTracker.TrackingType;
import app.browser.base.SnackbarManager;
import app.voicechat.room.VoiceChatRoomFragment;
import app.voicechat.room.VoiceChatRoomRepository;
import app.voicechat.room.VoiceChatRoomViewModel;
import app.lantaren.LantaRenHolder;

import java.util.ArrayList;

public final class ChatRoomUpdateObserver<T>
        implements Observer<T> {
    /**
     * Only 0, 1 and 2 are handled; any other value throws a NullPointerException when a change
     * arrives.
     */
    public final int id;
    public final Object target;

    public ChatRoomUpdateObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    throw null;
                }
                // speaker invitation sent: show it with the invited user's nickname
                ChatRoomModel.User user = (ChatRoomModel.User) o;
                CharSequence text = ((VoiceChatRoomFragment) this.target).requireContext().getResources()
                        .getText(R.string.chat_room_invite_speaker_send_message);
                Phrase phrase = Phrase.from(text);
                String displayName = user.getDisplayName();
                // A null display name becomes an empty string so the placeholder is still filled;
                // Phrase rejects a key missing from the pattern, so the resource text must contain
                // nick_name.
                phrase.put("nick_name", displayName == null ? "" : displayName);
                String message = phrase.format().toString();
                SnackbarManager.INSTANCE.show(message, null, null, null, null,
                        SnackbarManager.SnackbarType.CHATROOM, true);
                return;
            }
            // the user's role changed: message, notification actions and tracking
            ChatRoomModel.User user = (ChatRoomModel.User) o;
            VoiceChatRoomFragment fragment = (VoiceChatRoomFragment) this.target;
            // Role ordinal 0 only sets the muted flag with no message, 2 shows the moderator
            // message, 1 and 3 the audience message, and any other ordinal shows nothing. A null
            // role throws here.
            int ordinal = user.getRole().ordinal();
            if (ordinal == 0) {
                // Set before the notification is rebuilt, because the muted flag is read again
                // below when the mute action is created.
                fragment.isMicMuted = true;
            } else if (ordinal == 2) {
                SnackbarManager.INSTANCE.show(
                        fragment.getString(R.string.chat_room_moderator_success), null, null, null, null,
                        SnackbarManager.SnackbarType.CHATROOM, true);
            } else if (ordinal == 1 || ordinal == 3) {
                SnackbarManager.INSTANCE.show(
                        fragment.getString(R.string.chat_room_audience_success), null, null, null, null,
                        SnackbarManager.SnackbarType.CHATROOM, true);
            }
            // Without a room manager the notification is left alone, but the tracking below still
            // runs.
            VoiceNotificationBuilder notificationBuilder = LantaRenHolder.roomManager;
            if (notificationBuilder != null) {
                Context context = fragment.requireContext();
                ChatRoomModel.UserType role = user.getRole();
                boolean micMuted = fragment.isMicMuted;
                String roomId = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoomSid();
                // The whole notification rebuild is skipped when the builder is absent.
                if (notificationBuilder.getBuilder() != null) {
                    NotificationCompat.Action roleAction = notificationBuilder.createMuteAction(context, role, micMuted);
                    NotificationCompat.Action roomAction = notificationBuilder.createLeaveAction(context, roomId, role);
                    NotificationCompat.Builder builder = notificationBuilder.getBuilder();
                    if (builder != null) {
                        // Existing actions are cleared first so that repeated role changes replace
                        // the buttons instead of piling them up.
                        ArrayList<NotificationCompat.Action> actions = builder.mActions;
                        if (actions != null) {
                            actions.clear();
                        }
                    }
                    // compact view shows the actions added below
                    MediaStyle style = new MediaStyle();
                    // Action indices follow the order added: with a role action the role action is
                    // index 0 and the leave action index 1, so both appear in the compact view;
                    // otherwise only the leave action exists at index 0.
                    if (roleAction != null) {
                        NotificationCompat.Builder roleBuilder = notificationBuilder.getBuilder();
                        if (roleBuilder != null) {
                            roleBuilder.addAction(roleAction);
                        }
                        NotificationCompat.Builder roomBuilder = notificationBuilder.getBuilder();
                        if (roomBuilder != null) {
                            roomBuilder.addAction(roomAction);
                        }
                        style.setShowActionsInCompactView(0, 1);
                    } else {
                        NotificationCompat.Builder roomBuilder = notificationBuilder.getBuilder();
                        if (roomBuilder != null) {
                            roomBuilder.addAction(roomAction);
                        }
                        style.setShowActionsInCompactView(0);
                    }
                    // The builder is fetched again for each step, so a builder that is gone by now
                    // leaves the style unset and stores a null notification.
                    NotificationCompat.Builder styledBuilder = notificationBuilder.getBuilder();
                    if (styledBuilder != null) {
                        styledBuilder.setStyle(style);
                    }
                    NotificationCompat.Builder finalBuilder = notificationBuilder.getBuilder();
                    notificationBuilder.setNotification(finalBuilder != null ? finalBuilder.build() : null);
                    // The instanceof check also covers a null service, in which case the rebuilt
                    // notification is stored but not posted.
                    Object systemService = context.getSystemService("notification");
                    NotificationManager manager = systemService instanceof NotificationManager
                            ? (NotificationManager) systemService : null;
                    if (manager != null) {
                        // Reusing the builder's notification id replaces the notification already
                        // shown instead of adding a second one.
                        manager.notify(notificationBuilder.getNotificationId(), notificationBuilder.getNotification());
                    }
                }
            }
            // The origin comes from the fragment arguments and is only replaced by home further
            // down, after the conversion log, which does not use it.
            Bundle arguments = fragment.getArguments();
            String from;
            if (arguments != null) {
                from = arguments.getString("from");
            } else {
                from = null;
            }
            // The conversion event is logged only while trackConversion is set, with the
            // fragment's tracked count and extra data.
            if (fragment.trackConversion) {
                String roomId = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoomSid();
                int trackedCount = fragment.trackedCount;
                ChatRoomModel.User myUser = ((VoiceChatRoomViewModel) fragment.getViewModel()).getCurrentUser();
                TorosTracker.INSTANCE.logConversion(TrackingType.ROOM_FEEDBACK, ScreenPage.ROOM,
                        TrackingAction.ROOM_CONVERSION, roomId, trackedCount,
                        myUser != null ? myUser.getRole() : null, fragment.trackedExtra);
            }
            String roomId = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoomSid();
            if (from == null) {
                from = "home";
            }
            ChatRoomModel.User myUser = ((VoiceChatRoomViewModel) fragment.getViewModel()).getCurrentUser();
            ChatRoomModel.UserType myRole;
            // A missing current user or role is logged as AUDIENCE.
            if (myUser == null || (myRole = myUser.getRole()) == null) {
                myRole = ChatRoomModel.UserType.AUDIENCE;
            }
            TorosTracker.INSTANCE.logRoomState(ScreenPage.ROOM, roomId, from, myRole);
            return;
        }
        // the current user: role views, notice, raise hand, visibility and title
        ChatRoomModel.User user = (ChatRoomModel.User) o;
        VoiceChatRoomFragment fragment = (VoiceChatRoomFragment) this.target;
        // Permissions are checked for the new role before any control visibility changes.
        fragment.checkRolePermission(user.getRole());
        // Ordinal 0 shows mute and hides the hand, hand list and hand count; 2 shows mute and hand
        // list, hides the hand and leaves the hand count as it is; 1 and 3 hide mute and show the
        // hand. Other ordinals change no controls.
        int ordinal = user.getRole().ordinal();
        if (ordinal == 0) {
            fragment.getMuteButton().setVisibility(View.VISIBLE);
            fragment.getHandButton().setVisibility(View.GONE);
            fragment.getHandListButton().setVisibility(View.GONE);
            fragment.getHandCountView().setVisibility(View.GONE);
            FragmentActivity activity = fragment.getActivity();
            // When the fragment has no activity or it is not a MainTabActivity, the main tab
            // controls are skipped.
            MainTabActivity mainTab = activity instanceof MainTabActivity ? (MainTabActivity) activity : null;
            if (mainTab != null) {
                ImageView view = mainTab.getMuteButton_();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            // The activity is looked up again for each main tab control, with the same null and
            // type checks.
            FragmentActivity activity1 = fragment.getActivity();
            MainTabActivity mainTab1 = activity1 instanceof MainTabActivity ? (MainTabActivity) activity1 : null;
            if (mainTab1 != null) {
                ImageView view = mainTab1.getRaiseHandButton_();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        } else if (ordinal == 2) {
            fragment.getMuteButton().setVisibility(View.VISIBLE);
            fragment.getHandButton().setVisibility(View.GONE);
            fragment.getHandListButton().setVisibility(View.VISIBLE);
            FragmentActivity activity = fragment.getActivity();
            MainTabActivity mainTab = activity instanceof MainTabActivity ? (MainTabActivity) activity : null;
            if (mainTab != null) {
                ImageView view = mainTab.getMuteButton_();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            FragmentActivity activity1 = fragment.getActivity();
            MainTabActivity mainTab1 = activity1 instanceof MainTabActivity ? (MainTabActivity) activity1 : null;
            if (mainTab1 != null) {
                ImageView view = mainTab1.getRaiseHandButton_();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        } else if (ordinal == 1 || ordinal == 3) {
            fragment.getMuteButton().setVisibility(View.GONE);
            fragment.getHandButton().setVisibility(View.VISIBLE);
            fragment.getHandListButton().setVisibility(View.GONE);
            fragment.getHandCountView().setVisibility(View.GONE);
            FragmentActivity activity = fragment.getActivity();
            MainTabActivity mainTab = activity instanceof MainTabActivity ? (MainTabActivity) activity : null;
            if (mainTab != null) {
                ImageView view = mainTab.getMuteButton_();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            FragmentActivity activity1 = fragment.getActivity();
            MainTabActivity mainTab1 = activity1 instanceof MainTabActivity ? (MainTabActivity) activity1 : null;
            if (mainTab1 != null) {
                ImageView view = mainTab1.getRaiseHandButton_();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        // a notice counts when it has a description for this role or an additional link
        RoomModel room = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoom();
        RoomModel.Notice notice;
        String description;
        boolean hasNotice;
        // Example: an empty description for this role with additional link x still counts as a
        // notice, while an empty description and an empty or missing link hide the icon.
        if (room == null || (notice = room.getNotice()) == null
                || (description = notice.getDescription(user.getRole())) == null
                || description.length() == 0) {
            RoomModel linkRoom = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoom();
            if (linkRoom != null) {
                RoomModel.Notice linkNotice = linkRoom.getNotice();
                if (linkNotice != null) {
                    String additionalLink = linkNotice.getAdditionalLink();
                    hasNotice = additionalLink != null && additionalLink.length() > 0;
                } else {
                    hasNotice = false;
                }
            } else {
                hasNotice = false;
            }
        } else {
            hasNotice = true;
        }
        fragment.updateNotiIconVisibility(hasNotice);
        RoomModel handRoom = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoom();
        // A missing room means no raised hand; false is passed where the LiveData observer passes
        // true.
        fragment.updateHandButton(handRoom != null && handRoom.getRaisingHand(), false);
        RoomModel visibilityRoom = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoom();
        RoomModel.Visibility visibility;
        // A missing room or visibility falls back to PUBLIC.
        if (visibilityRoom == null || (visibility = visibilityRoom.getVisibility()) == null) {
            visibility = RoomModel.Visibility.PUBLIC;
        }
        fragment.updateRoomVisibility(visibility);
        FragmentActivity activity = fragment.getActivity();
        MainTabActivity mainTab = activity instanceof MainTabActivity ? (MainTabActivity) activity : null;
        if (mainTab != null) {
            RoomModel titleRoom = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoom();
            // The title may be null when the room is missing, but the repository's user lists are
            // passed either way.
            mainTab.showRoomUsers(titleRoom != null ? titleRoom.getTitle() : null,
                    ((VoiceChatRoomViewModel) fragment.getViewModel()).getRepository().getUserLists());
        }
    }
}
