/*
 * Holds direct references to the views of one screen's layout, so callers reach each view through
 * a typed final field instead of looking it up by id. The class does no inflation or lookup
 * itself: whoever builds it must first find all thirty-nine views and pass them to the
 * constructor, which only stores them. Every field is public and final, so a binding stays tied to
 * the one view tree it was built from, and a re-inflated layout needs a new binding. The NonNull
 * markers are annotations only and nothing here checks them at run time, so the caller must pass
 * real views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Views of fragment_schedule_create, in the order ScheduleCreateActivity looks them up.
 */
public final class ScheduleCreateBinding {
    /**
     * Top of the view tree; the other fields are expected to lie inside it, though the constructor
     * never checks that.
     */
    @NonNull public final RelativeLayout root;
    /**
     * Typed only as View, as moderatorLine, titleLine and topicLine are, so code can set only
     * generic View properties such as visibility or background on it without a cast.
     */
    @NonNull public final View descInputLine;
    /**
     * etDescInput and etTitleInput are the only EditText fields, so they are the only views here
     * whose text the user edits directly.
     */
    @NonNull public final EditText etDescInput;
    @NonNull public final EditText etTitleInput;
    @NonNull public final ImageView ivActionBarBack;
    @NonNull public final ImageView ivModeratorThumbnailImage;
    @NonNull public final ImageView ivTopicAddIcon;
    @NonNull public final ImageView ivTopicFirstDelete;
    @NonNull public final ImageView ivTopicSecondDelete;
    @NonNull public final LinearLayout llModeratorLayout;
    @NonNull public final LinearLayout llTopicAddLayout;
    @NonNull public final LinearLayout llTopicFirstLayout;
    @NonNull public final LinearLayout llTopicLayout;
    @NonNull public final LinearLayout llTopicSecondLayout;
    @NonNull public final View moderatorLine;
    /**
     * As a NestedScrollView it accepts a single direct child, so any content added here to scroll
     * must go inside that one child.
     */
    @NonNull public final NestedScrollView nsDescInputScroll;
    @NonNull public final RelativeLayout rlActionBar;
    @NonNull public final View titleLine;
    @NonNull public final View topicLine;
    @NonNull public final TextView tvActionBarSaveBtn;
    @NonNull public final TextView tvActionBarTitle;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvDateInput;
    /**
     * Despite its tv prefix this field is a LinearLayout, as tvDateTitleLayout is, so text calls
     * belong on TextView fields such as tvDateInput, not here.
     */
    @NonNull public final LinearLayout tvDateInputLayout;
    @NonNull public final LinearLayout tvDateTitleLayout;
    @NonNull public final TextView tvDelete;
    @NonNull public final TextView tvDescCount;
    @NonNull public final TextView tvModeratorDisplayName;
    @NonNull public final TextView tvModeratorTitle;
    @NonNull public final TextView tvScheduleDesc;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTimeInput;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTitleCount;
    @NonNull public final TextView tvTopicFirstEmoji;
    @NonNull public final TextView tvTopicFirstName;
    @NonNull public final TextView tvTopicSecondEmoji;
    @NonNull public final TextView tvTopicSecondName;
    @NonNull public final TextView tvTopicTitle;

    /**
     * Assigns each argument to the field of the same name, in parameter order. There are eighteen
     * TextView and seven LinearLayout parameters, so swapping two arguments of the same type still
     * compiles but points the fields at the wrong views.
     */
    public ScheduleCreateBinding(@NonNull RelativeLayout root, @NonNull View descInputLine, @NonNull EditText etDescInput, @NonNull EditText etTitleInput, @NonNull ImageView ivActionBarBack, @NonNull ImageView ivModeratorThumbnailImage, @NonNull ImageView ivTopicAddIcon, @NonNull ImageView ivTopicFirstDelete, @NonNull ImageView ivTopicSecondDelete, @NonNull LinearLayout llModeratorLayout, @NonNull LinearLayout llTopicAddLayout, @NonNull LinearLayout llTopicFirstLayout, @NonNull LinearLayout llTopicLayout, @NonNull LinearLayout llTopicSecondLayout, @NonNull View moderatorLine, @NonNull NestedScrollView nsDescInputScroll, @NonNull RelativeLayout rlActionBar, @NonNull View titleLine, @NonNull View topicLine, @NonNull TextView tvActionBarSaveBtn, @NonNull TextView tvActionBarTitle, @NonNull TextView tvDate, @NonNull TextView tvDateInput, @NonNull LinearLayout tvDateInputLayout, @NonNull LinearLayout tvDateTitleLayout, @NonNull TextView tvDelete, @NonNull TextView tvDescCount, @NonNull TextView tvModeratorDisplayName, @NonNull TextView tvModeratorTitle, @NonNull TextView tvScheduleDesc, @NonNull TextView tvTime, @NonNull TextView tvTimeInput, @NonNull TextView tvTitle, @NonNull TextView tvTitleCount, @NonNull TextView tvTopicFirstEmoji, @NonNull TextView tvTopicFirstName, @NonNull TextView tvTopicSecondEmoji, @NonNull TextView tvTopicSecondName, @NonNull TextView tvTopicTitle) {
        this.root = root;
        this.descInputLine = descInputLine;
        this.etDescInput = etDescInput;
        this.etTitleInput = etTitleInput;
        this.ivActionBarBack = ivActionBarBack;
        this.ivModeratorThumbnailImage = ivModeratorThumbnailImage;
        this.ivTopicAddIcon = ivTopicAddIcon;
        this.ivTopicFirstDelete = ivTopicFirstDelete;
        this.ivTopicSecondDelete = ivTopicSecondDelete;
        this.llModeratorLayout = llModeratorLayout;
        this.llTopicAddLayout = llTopicAddLayout;
        this.llTopicFirstLayout = llTopicFirstLayout;
        this.llTopicLayout = llTopicLayout;
        this.llTopicSecondLayout = llTopicSecondLayout;
        this.moderatorLine = moderatorLine;
        this.nsDescInputScroll = nsDescInputScroll;
        this.rlActionBar = rlActionBar;
        this.titleLine = titleLine;
        this.topicLine = topicLine;
        this.tvActionBarSaveBtn = tvActionBarSaveBtn;
        this.tvActionBarTitle = tvActionBarTitle;
        this.tvDate = tvDate;
        this.tvDateInput = tvDateInput;
        this.tvDateInputLayout = tvDateInputLayout;
        this.tvDateTitleLayout = tvDateTitleLayout;
        this.tvDelete = tvDelete;
        this.tvDescCount = tvDescCount;
        this.tvModeratorDisplayName = tvModeratorDisplayName;
        this.tvModeratorTitle = tvModeratorTitle;
        this.tvScheduleDesc = tvScheduleDesc;
        this.tvTime = tvTime;
        this.tvTimeInput = tvTimeInput;
        this.tvTitle = tvTitle;
        this.tvTitleCount = tvTitleCount;
        this.tvTopicFirstEmoji = tvTopicFirstEmoji;
        this.tvTopicFirstName = tvTopicFirstName;
        this.tvTopicSecondEmoji = tvTopicSecondEmoji;
        this.tvTopicSecondName = tvTopicSecondName;
        this.tvTopicTitle = tvTopicTitle;
    }
}
