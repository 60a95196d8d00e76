/*
 * Binds the room creation sheet: a LinearLayout root holding the create button, open and closed
 * room icons and their layouts, an edit icon, the top layouts, the subject title and two topic
 * icon texts. bind searches every id first, then picks the first absent view in a fixed order and
 * throws naming it. Only when all eleven views are found does it cast the root and build the
 * binding. The two inflate overloads only inflate and optionally attach before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import com.kakao.mmoa.R;

/**
 * View binding of bottom_sheet_create_room, the sheet that starts a new room.
 */
public final class BottomSheetCreateRoomBinding {
    /**
     * These views are held for the binding's lifetime. None is null once bind returns, since bind
     * throws before building a binding with an absent view.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final MaterialButton btnCreate;
    @NonNull public final ImageView ivClosedRoomIcon;
    @NonNull public final ImageView ivOpenRoomIcon;
    @NonNull public final ImageView ivRoomEdit;
    @NonNull public final LinearLayout llTopLayout;
    @NonNull public final RelativeLayout rlClosedRoomLayout;
    @NonNull public final RelativeLayout rlOpenRoomLayout;
    @NonNull public final RelativeLayout rlTopInputLayout;
    @NonNull public final TextView tvSubjectTitle;
    @NonNull public final TextView tvTitleTopicIconFirst;
    @NonNull public final TextView tvTitleTopicIconSecond;

    /**
     * This public constructor stores the twelve views as given and performs no lookup or check of
     * its own.
     */
    public BottomSheetCreateRoomBinding(@NonNull LinearLayout root, @NonNull MaterialButton btnCreate, @NonNull ImageView ivClosedRoomIcon, @NonNull ImageView ivOpenRoomIcon, @NonNull ImageView ivRoomEdit, @NonNull LinearLayout llTopLayout, @NonNull RelativeLayout rlClosedRoomLayout, @NonNull RelativeLayout rlOpenRoomLayout, @NonNull RelativeLayout rlTopInputLayout, @NonNull TextView tvSubjectTitle, @NonNull TextView tvTitleTopicIconFirst, @NonNull TextView tvTitleTopicIconSecond) {
        this.root = root;
        this.btnCreate = btnCreate;
        this.ivClosedRoomIcon = ivClosedRoomIcon;
        this.ivOpenRoomIcon = ivOpenRoomIcon;
        this.ivRoomEdit = ivRoomEdit;
        this.llTopLayout = llTopLayout;
        this.rlClosedRoomLayout = rlClosedRoomLayout;
        this.rlOpenRoomLayout = rlOpenRoomLayout;
        this.rlTopInputLayout = rlTopInputLayout;
        this.tvSubjectTitle = tvSubjectTitle;
        this.tvTitleTopicIconFirst = tvTitleTopicIconFirst;
        this.tvTitleTopicIconSecond = tvTitleTopicIconSecond;
    }

    @NonNull
    public static BottomSheetCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the root's layout params from the XML are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCreateRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed to the inflater in every case. Attaching is done with addView only when
        // asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_create_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetCreateRoomBinding bind(@NonNull View rootView) {
        // Each findViewById result is assigned to a local of the expected type. A view under one
        // of these ids with a different type therefore throws ClassCastException here, not in the
        // check below.
        MaterialButton btnCreate = rootView.findViewById(R.id.btn_create);
        ImageView ivClosedRoomIcon = rootView.findViewById(R.id.iv_closed_room_icon);
        ImageView ivOpenRoomIcon = rootView.findViewById(R.id.iv_open_room_icon);
        ImageView ivRoomEdit = rootView.findViewById(R.id.iv_room_edit);
        LinearLayout llTopLayout = rootView.findViewById(R.id.ll_top_layout);
        RelativeLayout rlClosedRoomLayout = rootView.findViewById(R.id.rl_closed_room_layout);
        RelativeLayout rlOpenRoomLayout = rootView.findViewById(R.id.rl_open_room_layout);
        RelativeLayout rlTopInputLayout = rootView.findViewById(R.id.rl_top_input_layout);
        TextView tvSubjectTitle = rootView.findViewById(R.id.tv_subject_title);
        TextView tvTitleTopicIconFirst = rootView.findViewById(R.id.tv_title_topic_icon_first);
        TextView tvTitleTopicIconSecond = rootView.findViewById(R.id.tv_title_topic_icon_second);
        // 0 means nothing is missing, since no valid resource id is 0. The chain tests in
        // declaration order, so with ivRoomEdit and tvSubjectTitle both absent, the result is
        // R.id.iv_room_edit and the subject title is not reported until the edit icon exists.
        int missingId = btnCreate == null ? R.id.btn_create : ivClosedRoomIcon == null ? R.id.iv_closed_room_icon : ivOpenRoomIcon == null ? R.id.iv_open_room_icon : ivRoomEdit == null ? R.id.iv_room_edit : llTopLayout == null ? R.id.ll_top_layout : rlClosedRoomLayout == null ? R.id.rl_closed_room_layout : rlOpenRoomLayout == null ? R.id.rl_open_room_layout : rlTopInputLayout == null ? R.id.rl_top_input_layout : tvSubjectTitle == null ? R.id.tv_subject_title : tvTitleTopicIconFirst == null ? R.id.tv_title_topic_icon_first : tvTitleTopicIconSecond == null ? R.id.tv_title_topic_icon_second : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
        }
        // The cast to LinearLayout runs only after every lookup has passed.
        return new BottomSheetCreateRoomBinding((LinearLayout) rootView, btnCreate, ivClosedRoomIcon, ivOpenRoomIcon, ivRoomEdit, llTopLayout, rlClosedRoomLayout, rlOpenRoomLayout, rlTopInputLayout, tvSubjectTitle, tvTitleTopicIconFirst, tvTitleTopicIconSecond);
    }
}
