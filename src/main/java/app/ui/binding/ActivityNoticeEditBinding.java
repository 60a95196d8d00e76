/*
 * Wraps the layout's root and six child views, each found by ID once, so callers hold direct
 * references. Both inflate overloads end in bind, which looks up every view through req and fails
 * at once with the missing ID's resource name, so a binding never holds a null view. The root is
 * cast to LinearLayout, so a layout with a different root fails with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.mmoa.R;

/** View binding for layout/activity_notice_edit.xml, in the shape the Android build generates. */
public final class ActivityNoticeEditBinding {
    @NonNull public final android.widget.LinearLayout root;
    @NonNull public final android.widget.ImageView ivCloseBtn;
    @NonNull public final android.widget.TextView tvActionBarSaveBtn;
    @NonNull public final android.widget.EditText etNoticeInput;
    @NonNull public final android.widget.TextView tvNoticeTextCount;
    @NonNull public final android.widget.EditText etOpenChatLinkInput;
    @NonNull public final android.widget.LinearLayout llOpenChatMakeLayout;

    private ActivityNoticeEditBinding(@NonNull android.widget.LinearLayout root, @NonNull android.widget.ImageView ivCloseBtn, @NonNull android.widget.TextView tvActionBarSaveBtn, @NonNull android.widget.EditText etNoticeInput, @NonNull android.widget.TextView tvNoticeTextCount, @NonNull android.widget.EditText etOpenChatLinkInput, @NonNull android.widget.LinearLayout llOpenChatMakeLayout) {
        this.root = root;
        this.ivCloseBtn = ivCloseBtn;
        this.tvActionBarSaveBtn = tvActionBarSaveBtn;
        this.etNoticeInput = etNoticeInput;
        this.tvNoticeTextCount = tvNoticeTextCount;
        this.etOpenChatLinkInput = etOpenChatLinkInput;
        this.llOpenChatMakeLayout = llOpenChatMakeLayout;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityNoticeEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the return value as the inflated root, since
        // attaching here would return the parent instead. Passing parent still shapes the root's
        // layout params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_notice_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeEditBinding bind(@NonNull View rootView) {
        return new ActivityNoticeEditBinding((android.widget.LinearLayout) rootView,
                req(rootView, R.id.iv_close_btn),
                req(rootView, R.id.tv_action_bar_save_btn),
                req(rootView, R.id.et_notice_input),
                req(rootView, R.id.tv_notice_text_count),
                req(rootView, R.id.et_open_chat_link_input),
                req(rootView, R.id.ll_open_chat_make_layout));
    }

    /**
     * T is inferred from the constructor slot at the call. A view of another class under this ID
     * therefore passes here and fails with ClassCastException in bind.
     */
    private static <T extends View> T req(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
