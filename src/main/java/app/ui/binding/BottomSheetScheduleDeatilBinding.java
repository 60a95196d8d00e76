/*
 * Binds the schedule detail sheet: a LinearLayout root with three images, five layouts and nine
 * texts, among them the title, date, notice, profile name, bottom button and two topic icon and
 * name pairs. bind looks up all seventeen views by id, then scans them in a fixed order for the
 * first absent one and throws naming it. Only a complete set reaches the root cast and the
 * constructor. Both inflate overloads just inflate, optionally attach, and call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kakao.mmoa.R;

/**
 * View binding of bottom_sheet_schedule_deatil (the schedule detail sheet).
 */
public final class BottomSheetScheduleDeatilBinding {
    /**
     * These fields keep the views for as long as the binding lives. bind never leaves any of them
     * null.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView ivEdit;
    @NonNull public final ImageView ivMore;
    @NonNull public final LinearLayout llKakaoTalkLayout;
    @NonNull public final LinearLayout llLinkCopyLayout;
    @NonNull public final LinearLayout llProfileLayout;
    @NonNull public final LinearLayout llShareLayout;
    @NonNull public final LinearLayout llTopicLayout;
    @NonNull public final ImageView ivProfileThumbnail;
    @NonNull public final TextView tvBottomBtn;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvNotice;
    @NonNull public final TextView tvProfileName;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTopicIconFirst;
    @NonNull public final TextView tvTopicIconSecond;
    @NonNull public final TextView tvTopicNameFirst;
    @NonNull public final TextView tvTopicNameSecond;

    /**
     * This public constructor stores the eighteen views as given, without any lookup or check.
     */
    public BottomSheetScheduleDeatilBinding(@NonNull LinearLayout root, @NonNull ImageView ivEdit, @NonNull ImageView ivMore, @NonNull LinearLayout llKakaoTalkLayout, @NonNull LinearLayout llLinkCopyLayout, @NonNull LinearLayout llProfileLayout, @NonNull LinearLayout llShareLayout, @NonNull LinearLayout llTopicLayout, @NonNull ImageView ivProfileThumbnail, @NonNull TextView tvBottomBtn, @NonNull TextView tvDate, @NonNull TextView tvNotice, @NonNull TextView tvProfileName, @NonNull TextView tvTitle, @NonNull TextView tvTopicIconFirst, @NonNull TextView tvTopicIconSecond, @NonNull TextView tvTopicNameFirst, @NonNull TextView tvTopicNameSecond) {
        this.root = root;
        this.ivEdit = ivEdit;
        this.ivMore = ivMore;
        this.llKakaoTalkLayout = llKakaoTalkLayout;
        this.llLinkCopyLayout = llLinkCopyLayout;
        this.llProfileLayout = llProfileLayout;
        this.llShareLayout = llShareLayout;
        this.llTopicLayout = llTopicLayout;
        this.ivProfileThumbnail = ivProfileThumbnail;
        this.tvBottomBtn = tvBottomBtn;
        this.tvDate = tvDate;
        this.tvNotice = tvNotice;
        this.tvProfileName = tvProfileName;
        this.tvTitle = tvTitle;
        this.tvTopicIconFirst = tvTopicIconFirst;
        this.tvTopicIconSecond = tvTopicIconSecond;
        this.tvTopicNameFirst = tvTopicNameFirst;
        this.tvTopicNameSecond = tvTopicNameSecond;
    }

    @NonNull
    public static BottomSheetScheduleDeatilBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the sheet is inflated detached, and its root layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetScheduleDeatilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater. attachToParent true adds the sheet with addView
        // and then requires a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_schedule_deatil, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetScheduleDeatilBinding bind(@NonNull View rootView) {
        // All lookups happen before any null check, so each id is searched once even when an
        // earlier view is absent. A view under one of these ids of another type fails with
        // ClassCastException on its assignment.
        ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
        ImageView ivMore = rootView.findViewById(R.id.iv_more);
        LinearLayout llKakaoTalkLayout = rootView.findViewById(R.id.ll_kakao_talk_layout);
        LinearLayout llLinkCopyLayout = rootView.findViewById(R.id.ll_link_copy_layout);
        LinearLayout llProfileLayout = rootView.findViewById(R.id.ll_profile_layout);
        LinearLayout llShareLayout = rootView.findViewById(R.id.ll_share_layout);
        LinearLayout llTopicLayout = rootView.findViewById(R.id.ll_topic_layout);
        ImageView ivProfileThumbnail = rootView.findViewById(R.id.iv_profile_thumbnail);
        TextView tvBottomBtn = rootView.findViewById(R.id.tv_bottom_btn);
        TextView tvDate = rootView.findViewById(R.id.tv_date);
        TextView tvNotice = rootView.findViewById(R.id.tv_notice);
        TextView tvProfileName = rootView.findViewById(R.id.tv_profile_name);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvTopicIconFirst = rootView.findViewById(R.id.tv_topic_icon_first);
        TextView tvTopicIconSecond = rootView.findViewById(R.id.tv_topic_icon_second);
        TextView tvTopicNameFirst = rootView.findViewById(R.id.tv_topic_name_first);
        TextView tvTopicNameSecond = rootView.findViewById(R.id.tv_topic_name_second);
        // The first null in declaration order wins, and 0 means none is missing. For example, with
        // tvDate, tvTitle and tvTopicNameSecond all absent, the result is R.id.tv_date. Adding
        // that one view then lets the next run report R.id.tv_title.
        int missingId = ivEdit == null ? R.id.iv_edit : ivMore == null ? R.id.iv_more : llKakaoTalkLayout == null ? R.id.ll_kakao_talk_layout : llLinkCopyLayout == null ? R.id.ll_link_copy_layout : llProfileLayout == null ? R.id.ll_profile_layout : llShareLayout == null ? R.id.ll_share_layout : llTopicLayout == null ? R.id.ll_topic_layout : ivProfileThumbnail == null ? R.id.iv_profile_thumbnail : tvBottomBtn == null ? R.id.tv_bottom_btn : tvDate == null ? R.id.tv_date : tvNotice == null ? R.id.tv_notice : tvProfileName == null ? R.id.tv_profile_name : tvTitle == null ? R.id.tv_title : tvTopicIconFirst == null ? R.id.tv_topic_icon_first : tvTopicIconSecond == null ? R.id.tv_topic_icon_second : tvTopicNameFirst == null ? R.id.tv_topic_name_first : tvTopicNameSecond == null ? R.id.tv_topic_name_second : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
        }
        // The LinearLayout cast runs only after the check has passed.
        return new BottomSheetScheduleDeatilBinding((LinearLayout) rootView, ivEdit, ivMore, llKakaoTalkLayout, llLinkCopyLayout, llProfileLayout, llShareLayout, llTopicLayout, ivProfileThumbnail, tvBottomBtn, tvDate, tvNotice, tvProfileName, tvTitle, tvTopicIconFirst, tvTopicIconSecond, tvTopicNameFirst, tvTopicNameSecond);
    }
}
