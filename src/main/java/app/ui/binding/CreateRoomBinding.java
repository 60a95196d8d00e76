/*
 * Holds the views of the create-room screen as final fields, set once through the public
 * constructor. It has no inflate or bind of its own, so whoever builds it must find each view and
 * pass it in. The constructor stores the arguments as given, and the @NonNull marks are a contract
 * on that caller.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.kakao.mmoa.ui.widget.CustomTextView;

/**
 * Views of activity_create_room, in the order CreateRoomActivity looks them up.
 */
public final class CreateRoomBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView btnCreate;
    @NonNull public final ConstraintLayout clTopicIconFirstLayout;
    @NonNull public final ConstraintLayout clTopicIconSecondLayout;
    @NonNull public final EditText etSubjectInput;
    @NonNull public final ImageView ivAddTopicIcon;
    @NonNull public final ImageView ivCloseBtn;
    @NonNull public final ImageView ivTopicIconFirstDelete;
    @NonNull public final ImageView ivTopicIconSecondDelete;
    @NonNull public final TextView tvActionBarSubTitle;
    @NonNull public final TextView tvActionBarTitle;
    /**
     * Despite its prefix, this field is typed LinearLayout, so it is a container and not a text
     * view.
     */
    @NonNull public final LinearLayout tvAddTopicLayout;
    @NonNull public final TextView tvAddTopicText;
    @NonNull public final TextView tvRoomInfoTitle;
    @NonNull public final TextView tvTitleCount;
    /**
     * The two topic slots come in matching sets: a ConstraintLayout, a CustomTextView and a delete
     * ImageView each for first and second.
     */
    @NonNull public final CustomTextView tvTopicIconFirst;
    @NonNull public final CustomTextView tvTopicIconSecond;

    /**
     * Parameter order must match the field list. Six parameters are TextView and four are
     * ImageView, so swapping two of the same type still compiles and silently binds the wrong
     * view.
     */
    public CreateRoomBinding(@NonNull ConstraintLayout root, @NonNull TextView btnCreate, @NonNull ConstraintLayout clTopicIconFirstLayout, @NonNull ConstraintLayout clTopicIconSecondLayout, @NonNull EditText etSubjectInput, @NonNull ImageView ivAddTopicIcon, @NonNull ImageView ivCloseBtn, @NonNull ImageView ivTopicIconFirstDelete, @NonNull ImageView ivTopicIconSecondDelete, @NonNull TextView tvActionBarSubTitle, @NonNull TextView tvActionBarTitle, @NonNull LinearLayout tvAddTopicLayout, @NonNull TextView tvAddTopicText, @NonNull TextView tvRoomInfoTitle, @NonNull TextView tvTitleCount, @NonNull CustomTextView tvTopicIconFirst, @NonNull CustomTextView tvTopicIconSecond) {
        this.root = root;
        this.btnCreate = btnCreate;
        this.clTopicIconFirstLayout = clTopicIconFirstLayout;
        this.clTopicIconSecondLayout = clTopicIconSecondLayout;
        this.etSubjectInput = etSubjectInput;
        this.ivAddTopicIcon = ivAddTopicIcon;
        this.ivCloseBtn = ivCloseBtn;
        this.ivTopicIconFirstDelete = ivTopicIconFirstDelete;
        this.ivTopicIconSecondDelete = ivTopicIconSecondDelete;
        this.tvActionBarSubTitle = tvActionBarSubTitle;
        this.tvActionBarTitle = tvActionBarTitle;
        this.tvAddTopicLayout = tvAddTopicLayout;
        this.tvAddTopicText = tvAddTopicText;
        this.tvRoomInfoTitle = tvRoomInfoTitle;
        this.tvTitleCount = tvTitleCount;
        this.tvTopicIconFirst = tvTopicIconFirst;
        this.tvTopicIconSecond = tvTopicIconSecond;
    }
}
