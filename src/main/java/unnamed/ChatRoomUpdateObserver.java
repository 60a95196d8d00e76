package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.kakao.mmoa.R;
import com.kakao.mmoa.data.model.ChatRoomModel;
import com.kakao.mmoa.data.model.RoomModel;
import com.kakao.mmoa.ui.main.MainTabActivity;

import app.notification.VoiceNotificationBuilder;
import app.tracking.ScreenPage;
import app.tracking.TorosTracker;
import app.tracking.TrackingAction;
import app.browser.base.SnackbarManager;
import app.ui.room.VoiceChatRoomFragment;
import app.voicechat.room.VoiceChatRoomRepository;
import app.ui.room.VoiceChatRoomViewModel;
import app.lantaren.LantaRenHolder;

import java.util.ArrayList;

/**
 * One observer class serves several callbacks: id picks the branch, and target is cast to the type
 * that branch expects.
 */
public final class ChatRoomUpdateObserver<T>
        implements a1.q.f0 {
    public final int id;
    public final Object target;

    public ChatRoomUpdateObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void a(Object o) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    // Any id other than 0, 1 or 2 ends in a NullPointerException.
                    throw null;
                }
                // speaker invitation sent: show it with the invited user's nickname
                ChatRoomModel.User user = (ChatRoomModel.User) o;
                CharSequence text = ((VoiceChatRoomFragment) this.target).a1().getResources()
                        .getText(R.string.chat_room_invite_speaker_send_message);
                h.i.a.a phrase = new h.i.a.a(text);
                String displayName = user.getDisplayName();
                // A missing display name becomes an empty nickname, so the placeholder is always
                // filled.
                phrase.e("nick_name", displayName == null ? "" : displayName);
                String message = phrase.b().toString();
                SnackbarManager.show(SnackbarManager.instance, message, null, null, null, null,
                        SnackbarManager.SnackbarType.CHATROOM, false, 94);
                return;
            }
            // the user's role changed: message, notification actions and tracking
            ChatRoomModel.User user = (ChatRoomModel.User) o;
            VoiceChatRoomFragment fragment = (VoiceChatRoomFragment) this.target;
            // Branches follow the declaration order of the role enum, so reordering its constants
            // changes which message shows. Ordinal 0 only records the flag that is passed to the
            // role action below.
            int ordinal = user.getRole().ordinal();
            if (ordinal == 0) {
                fragment.becameSpeaker = true;
            } else if (ordinal == 2) {
                SnackbarManager.show(SnackbarManager.instance,
                        fragment.g0(R.string.chat_room_moderator_success), null, null, null, null,
                        SnackbarManager.SnackbarType.CHATROOM, false, 94);
            } else if (ordinal == 1 || ordinal == 3) {
                SnackbarManager.show(SnackbarManager.instance,
                        fragment.g0(R.string.chat_room_audience_success), null, null, null, null,
                        SnackbarManager.SnackbarType.CHATROOM, false, 94);
            }
            VoiceNotificationBuilder notificationBuilder = LantaRenHolder.notificationBuilder;
            // The notification is rebuilt only while a holder and its builder exist; otherwise
            // only tracking runs.
            if (notificationBuilder != null) {
                Context context = fragment.a1();
                ChatRoomModel.UserType role = user.getRole();
                boolean becameSpeaker = fragment.becameSpeaker;
                String roomId = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoomId();
                if (notificationBuilder.builder != null) {
                    a1.i.c.g roleAction = notificationBuilder.createRoleAction(context, role, becameSpeaker);
                    a1.i.c.g roomAction = notificationBuilder.createRoomAction(context, roomId, role);
                    a1.i.c.j builder = notificationBuilder.builder;
                    if (builder != null) {
                        ArrayList<a1.i.c.g> actions = builder.b;
                        if (actions != null) {
                            // Old actions are cleared first, so repeated role changes replace the
                            // buttons instead of adding more.
                            actions.clear();
                        }
                    }
                    // compact view shows the actions added below
                    a1.t.a.a style = new a1.t.a.a();
                    if (roleAction != null) {
                        a1.i.c.j roleBuilder = notificationBuilder.builder;
                        if (roleBuilder != null) {
                            roleBuilder.b.add(roleAction);
                        }
                        a1.i.c.j roomBuilder = notificationBuilder.builder;
                        if (roomBuilder != null) {
                            roomBuilder.b.add(roomAction);
                        }
                        // Indexes follow the order the actions were added: the role action at 0
                        // and the room action at 1.
                        style.b = new int[]{0, 1};
                    } else {
                        a1.i.c.j roomBuilder = notificationBuilder.builder;
                        if (roomBuilder != null) {
                            roomBuilder.b.add(roomAction);
                        }
                        // Without a role action, the room action is the only entry, at index 0.
                        style.b = new int[]{0};
                    }
                    a1.i.c.j styledBuilder = notificationBuilder.builder;
                    if (styledBuilder != null && styledBuilder.k != style) {
                        styledBuilder.k = style;
                        style.d(styledBuilder);
                    }
                    a1.i.c.j finalBuilder = notificationBuilder.builder;
                    // Posting under the same notification id replaces the notification already
                    // shown instead of adding a second one.
                    notificationBuilder.notification = finalBuilder != null ? finalBuilder.b() : null;
                    Object systemService = context.getSystemService("notification");
                    NotificationManager manager = systemService instanceof NotificationManager
                            ? (NotificationManager) systemService : null;
                    if (manager != null) {
                        manager.notify(notificationBuilder.notificationId, notificationBuilder.notification);
                    }
                }
            }
            Bundle arguments = fragment.m_2;
            String from;
            if (arguments != null) {
                from = arguments.getString("from");
            } else {
                from = null;
            }
            // The conversion event is sent only while the fragment's flag is set, and it does not
            // use the from value.
            if (fragment.trackConversion) {
                String roomId = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoomId();
                int trackedCount = fragment.trackedCount;
                ChatRoomModel.User myUser = ((VoiceChatRoomViewModel) fragment.getViewModel()).getMyUser();
                TorosTracker.INSTANCE.sendEvent(TorosTracker.EventType.ROOM_FEEDBACK, ScreenPage.ROOM,
                        TrackingAction.ROOM_CONVERSION, roomId, trackedCount,
                        myUser != null ? myUser.getRole() : null, fragment.trackedExtra);
            }
            String roomId = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoomId();
            // A missing or absent "from" argument is reported as "home".
            if (from == null) {
                from = "home";
            }
            ChatRoomModel.User myUser = ((VoiceChatRoomViewModel) fragment.getViewModel()).getMyUser();
            ChatRoomModel.UserType myRole;
            // A missing user or role is reported as AUDIENCE.
            if (myUser == null || (myRole = myUser.getRole()) == null) {
                myRole = ChatRoomModel.UserType.AUDIENCE;
            }
            TorosTracker.INSTANCE.sendPageView(ScreenPage.ROOM, roomId, from, myRole);
            return;
        }
        // the current user: role views, notice, raise hand, visibility and title
        ChatRoomModel.User user = (ChatRoomModel.User) o;
        VoiceChatRoomFragment fragment = (VoiceChatRoomFragment) this.target;
        fragment.updateRole(user.getRole());
        int ordinal = user.getRole().ordinal();
        // Ordinals 0 and 2 both show the speaker controls, but only 2 shows the moderator controls
        // and leaves the hand count view as it is. Ordinals above 3 change no views.
        if (ordinal == 0) {
            fragment.getSpeakerControlView().setVisibility(View.VISIBLE);
            fragment.getAudienceControlView().setVisibility(View.GONE);
            fragment.getModeratorControlView().setVisibility(View.GONE);
            fragment.getHandCountView().setVisibility(View.GONE);
            // The main tab's controls are mirrored only when the host is a MainTabActivity; other
            // hosts skip this step.
            a1.n.c.r activity = fragment.K();
            MainTabActivity mainTab = activity instanceof MainTabActivity ? (MainTabActivity) activity : null;
            if (mainTab != null) {
                ImageView view = mainTab.getSpeakerControlView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            a1.n.c.r activity1 = fragment.K();
            MainTabActivity mainTab1 = activity1 instanceof MainTabActivity ? (MainTabActivity) activity1 : null;
            if (mainTab1 != null) {
                ImageView view = mainTab1.getAudienceControlView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        } else if (ordinal == 2) {
            fragment.getSpeakerControlView().setVisibility(View.VISIBLE);
            fragment.getAudienceControlView().setVisibility(View.GONE);
            fragment.getModeratorControlView().setVisibility(View.VISIBLE);
            a1.n.c.r activity = fragment.K();
            MainTabActivity mainTab = activity instanceof MainTabActivity ? (MainTabActivity) activity : null;
            if (mainTab != null) {
                ImageView view = mainTab.getSpeakerControlView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            a1.n.c.r activity1 = fragment.K();
            MainTabActivity mainTab1 = activity1 instanceof MainTabActivity ? (MainTabActivity) activity1 : null;
            if (mainTab1 != null) {
                ImageView view = mainTab1.getAudienceControlView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        } else if (ordinal == 1 || ordinal == 3) {
            fragment.getSpeakerControlView().setVisibility(View.GONE);
            fragment.getAudienceControlView().setVisibility(View.VISIBLE);
            fragment.getModeratorControlView().setVisibility(View.GONE);
            fragment.getHandCountView().setVisibility(View.GONE);
            a1.n.c.r activity = fragment.K();
            MainTabActivity mainTab = activity instanceof MainTabActivity ? (MainTabActivity) activity : null;
            if (mainTab != null) {
                ImageView view = mainTab.getSpeakerControlView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            a1.n.c.r activity1 = fragment.K();
            MainTabActivity mainTab1 = activity1 instanceof MainTabActivity ? (MainTabActivity) activity1 : null;
            if (mainTab1 != null) {
                ImageView view = mainTab1.getAudienceControlView();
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
        // For example, an empty description for this role with a non-empty additional link still
        // shows the notice, while both empty hide it.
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
        VoiceChatRoomFragment.setNoticeVisible(fragment, hasNotice);
        RoomModel handRoom = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoom();
        // A missing room counts as not raising a hand; the last argument is false here, while the
        // live-data observer passes true.
        VoiceChatRoomFragment.setRaisingHand(fragment, handRoom != null && handRoom.getRaisingHand(), false);
        RoomModel visibilityRoom = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoom();
        RoomModel.Visibility visibility;
        // A missing room or visibility falls back to PUBLIC.
        if (visibilityRoom == null || (visibility = visibilityRoom.getVisibility()) == null) {
            visibility = RoomModel.Visibility.PUBLIC;
        }
        VoiceChatRoomFragment.setRoomVisibility(fragment, visibility);
        a1.n.c.r activity = fragment.K();
        MainTabActivity mainTab = activity instanceof MainTabActivity ? (MainTabActivity) activity : null;
        if (mainTab != null) {
            RoomModel titleRoom = ((VoiceChatRoomViewModel) fragment.getViewModel()).getRoom();
            // The title is null when the room is missing, but the room state is always passed.
            mainTab.updateRoomInfo(titleRoom != null ? titleRoom.getTitle() : null,
                    ((VoiceChatRoomRepository) ((VoiceChatRoomViewModel) fragment.getViewModel()).repository).roomState);
        }
    }
}
