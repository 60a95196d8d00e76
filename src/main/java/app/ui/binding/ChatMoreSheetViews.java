/*
 * Inflates the bottom sheet layout for a chat room's extra actions and finds its nine child views
 * by id. It returns them together with the root as one object. inflate is the entry point, while
 * the constructor only stores what it is given. Lookups run in a fixed order and stop at the first
 * missing view, which becomes a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kakao.mmoa.R;

public final class ChatMoreSheetViews {
    /**
     * All ten fields are final and marked non-null. That holds when the object is built through
     * inflate, because each lookup is checked before construction.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final View moreTitleLine;
    @NonNull public final TextView moreTitle;
    @NonNull public final TextView recentUserTitle;
    @NonNull public final TextView report;
    @NonNull public final TextView roomExit;
    @NonNull public final TextView soundQualitySetting;
    @NonNull public final TextView visibilityChange;
    @NonNull public final TextView searchUserTitle;
    @NonNull public final TextView share;

    public ChatMoreSheetViews(
            @NonNull LinearLayout root,
            @NonNull View moreTitleLine,
            @NonNull TextView tvMoreTitle,
            @NonNull TextView tvRecentUserTitle,
            @NonNull TextView tvReport,
            @NonNull TextView tvRoomExit,
            @NonNull TextView tvRoomSoundQualitySetting,
            @NonNull TextView tvRoomVisibilityChange,
            @NonNull TextView tvSearchUserTitle,
            @NonNull TextView tvShare) {
        this.root = root;
        this.moreTitleLine = moreTitleLine;
        this.moreTitle = tvMoreTitle;
        this.recentUserTitle = tvRecentUserTitle;
        this.report = tvReport;
        this.roomExit = tvRoomExit;
        this.soundQualitySetting = tvRoomSoundQualitySetting;
        this.visibilityChange = tvRoomVisibilityChange;
        this.searchUserTitle = tvSearchUserTitle;
        this.share = tvShare;
    }

    @NonNull
    public static ChatMoreSheetViews inflate(@NonNull LayoutInflater inflater) {
        // A null parent and a false attach flag mean the tree is built standalone and is not added
        // to any other view here.
        View root = inflater.inflate(R.layout.bottom_sheet_chat_room_more, null, false);
        // id is reassigned before every lookup so that, on failure, it still holds the id that was
        // not found. The throw at the end reports that id.
        int id = R.id.more_title_line;
        View moreTitleLine = root.findViewById(id);
        if (moreTitleLine != null) {
            id = R.id.tv_more_title;
            // The cast throws ClassCastException if the view with this id is not a TextView, which
            // is separate from the null check that follows.
            TextView tvMoreTitle = (TextView) root.findViewById(id);
            if (tvMoreTitle != null) {
                id = R.id.tv_recent_user_title;
                TextView tvRecentUserTitle = (TextView) root.findViewById(id);
                if (tvRecentUserTitle != null) {
                    id = R.id.tv_report;
                    TextView tvReport = (TextView) root.findViewById(id);
                    if (tvReport != null) {
                        id = R.id.tv_room_exit;
                        TextView tvRoomExit = (TextView) root.findViewById(id);
                        if (tvRoomExit != null) {
                            id = R.id.tv_room_sound_quality_setting;
                            TextView tvRoomSoundQualitySetting = (TextView) root.findViewById(id);
                            if (tvRoomSoundQualitySetting != null) {
                                id = R.id.tv_room_visibility_change;
                                TextView tvRoomVisibilityChange = (TextView) root.findViewById(id);
                                if (tvRoomVisibilityChange != null) {
                                    id = R.id.tv_search_user_title;
                                    TextView tvSearchUserTitle = (TextView) root.findViewById(id);
                                    if (tvSearchUserTitle != null) {
                                        id = R.id.tv_share;
                                        TextView tvShare = (TextView) root.findViewById(id);
                                        if (tvShare != null) {
                                            // Reached only when all nine lookups succeed. The root
                                            // must be a LinearLayout for the cast.
                                            return new ChatMoreSheetViews((LinearLayout) root, moreTitleLine, tvMoreTitle, tvRecentUserTitle, tvReport, tvRoomExit, tvRoomSoundQualitySetting, tvRoomVisibilityChange, tvSearchUserTitle, tvShare);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every earlier view is found but tv_recent_user_title is not, id still holds
        // that id here. getResourceName then returns its full name in the form
        // package:id/tv_recent_user_title.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
