/*
 * Binds the root to thirty-one child views: a back button, a report button and a scroll view, then
 * eight numbered items that each have a container, an icon and a text view. It also binds a text
 * input, the view for its count, and two more text views. Both inflate overloads end in bind,
 * which finds every view with req in constructor order and throws on the first missing ID. After
 * bind returns, every field is non-null and fixed for the binding's life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.mmoa.R;

/** View binding for layout/activity_report.xml, in the shape the Android build generates. */
public final class ActivityReportBinding {
    /**
     * Cast from the view handed to bind, so the layout's outermost element must be a LinearLayout.
     */
    @NonNull public final android.widget.LinearLayout root;
    @NonNull public final com.google.android.material.button.MaterialButton btnActionbarBack;
    @NonNull public final com.google.android.material.button.MaterialButton btnReport;
    @NonNull public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * Items 01 to 08 repeat the same triple of LinearLayout, ImageView and TextView. Code that
     * walks them by number must keep the three fields of one item together, as the constructor
     * order does.
     */
    @NonNull public final android.widget.LinearLayout llReportItemLayout01;
    @NonNull public final android.widget.ImageView ivReportItemIcon01;
    @NonNull public final android.widget.TextView tvReportItem01;
    @NonNull public final android.widget.LinearLayout llReportItemLayout02;
    @NonNull public final android.widget.ImageView ivReportItemIcon02;
    @NonNull public final android.widget.TextView tvReportItem02;
    @NonNull public final android.widget.LinearLayout llReportItemLayout03;
    @NonNull public final android.widget.ImageView ivReportItemIcon03;
    @NonNull public final android.widget.TextView tvReportItem03;
    @NonNull public final android.widget.LinearLayout llReportItemLayout04;
    @NonNull public final android.widget.ImageView ivReportItemIcon04;
    @NonNull public final android.widget.TextView tvReportItem04;
    @NonNull public final android.widget.LinearLayout llReportItemLayout05;
    @NonNull public final android.widget.ImageView ivReportItemIcon05;
    @NonNull public final android.widget.TextView tvReportItem05;
    @NonNull public final android.widget.LinearLayout llReportItemLayout06;
    @NonNull public final android.widget.ImageView ivReportItemIcon06;
    @NonNull public final android.widget.TextView tvReportItem06;
    @NonNull public final android.widget.LinearLayout llReportItemLayout07;
    @NonNull public final android.widget.ImageView ivReportItemIcon07;
    @NonNull public final android.widget.TextView tvReportItem07;
    @NonNull public final android.widget.LinearLayout llReportItemLayout08;
    @NonNull public final android.widget.ImageView ivReportItemIcon08;
    @NonNull public final android.widget.TextView tvReportItem08;
    /**
     * This input and the count view below are separate fields. Nothing here links them, so keeping
     * the count in step with the input is up to the caller.
     */
    @NonNull public final android.widget.EditText etReportItemInput;
    @NonNull public final android.widget.TextView tvReportItemInputCount;
    @NonNull public final android.widget.TextView tvReportCleanCenterLink;
    @NonNull public final android.widget.TextView tvReportHelp;

    /**
     * Private: instances come only from bind, so no caller can build one with a missing view. The
     * 32 arguments are positional and many share a type, so a swap between same-typed slots
     * compiles and binds the wrong view.
     */
    private ActivityReportBinding(@NonNull android.widget.LinearLayout root, @NonNull com.google.android.material.button.MaterialButton btnActionbarBack, @NonNull com.google.android.material.button.MaterialButton btnReport, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull android.widget.LinearLayout llReportItemLayout01, @NonNull android.widget.ImageView ivReportItemIcon01, @NonNull android.widget.TextView tvReportItem01, @NonNull android.widget.LinearLayout llReportItemLayout02, @NonNull android.widget.ImageView ivReportItemIcon02, @NonNull android.widget.TextView tvReportItem02, @NonNull android.widget.LinearLayout llReportItemLayout03, @NonNull android.widget.ImageView ivReportItemIcon03, @NonNull android.widget.TextView tvReportItem03, @NonNull android.widget.LinearLayout llReportItemLayout04, @NonNull android.widget.ImageView ivReportItemIcon04, @NonNull android.widget.TextView tvReportItem04, @NonNull android.widget.LinearLayout llReportItemLayout05, @NonNull android.widget.ImageView ivReportItemIcon05, @NonNull android.widget.TextView tvReportItem05, @NonNull android.widget.LinearLayout llReportItemLayout06, @NonNull android.widget.ImageView ivReportItemIcon06, @NonNull android.widget.TextView tvReportItem06, @NonNull android.widget.LinearLayout llReportItemLayout07, @NonNull android.widget.ImageView ivReportItemIcon07, @NonNull android.widget.TextView tvReportItem07, @NonNull android.widget.LinearLayout llReportItemLayout08, @NonNull android.widget.ImageView ivReportItemIcon08, @NonNull android.widget.TextView tvReportItem08, @NonNull android.widget.EditText etReportItemInput, @NonNull android.widget.TextView tvReportItemInputCount, @NonNull android.widget.TextView tvReportCleanCenterLink, @NonNull android.widget.TextView tvReportHelp) {
        this.root = root;
        this.btnActionbarBack = btnActionbarBack;
        this.btnReport = btnReport;
        this.scrollView = scrollView;
        this.llReportItemLayout01 = llReportItemLayout01;
        this.ivReportItemIcon01 = ivReportItemIcon01;
        this.tvReportItem01 = tvReportItem01;
        this.llReportItemLayout02 = llReportItemLayout02;
        this.ivReportItemIcon02 = ivReportItemIcon02;
        this.tvReportItem02 = tvReportItem02;
        this.llReportItemLayout03 = llReportItemLayout03;
        this.ivReportItemIcon03 = ivReportItemIcon03;
        this.tvReportItem03 = tvReportItem03;
        this.llReportItemLayout04 = llReportItemLayout04;
        this.ivReportItemIcon04 = ivReportItemIcon04;
        this.tvReportItem04 = tvReportItem04;
        this.llReportItemLayout05 = llReportItemLayout05;
        this.ivReportItemIcon05 = ivReportItemIcon05;
        this.tvReportItem05 = tvReportItem05;
        this.llReportItemLayout06 = llReportItemLayout06;
        this.ivReportItemIcon06 = ivReportItemIcon06;
        this.tvReportItem06 = tvReportItem06;
        this.llReportItemLayout07 = llReportItemLayout07;
        this.ivReportItemIcon07 = ivReportItemIcon07;
        this.tvReportItem07 = tvReportItem07;
        this.llReportItemLayout08 = llReportItemLayout08;
        this.ivReportItemIcon08 = ivReportItemIcon08;
        this.tvReportItem08 = tvReportItem08;
        this.etReportItemInput = etReportItemInput;
        this.tvReportItemInputCount = tvReportItemInputCount;
        this.tvReportCleanCenterLink = tvReportCleanCenterLink;
        this.tvReportHelp = tvReportHelp;
    }

    /**
     * Returns the field set by bind, which is the inflated view itself and not the parent, even
     * when attachToParent was true.
     */
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout params come from no container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so inflate returns the root itself rather than parent,
        // while a non-null parent still gives the root matching layout params. When attachToParent
        // is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View rootView) {
        // Each req call searches rootView and all its descendants. Java evaluates these arguments
        // left to right, so the first missing ID stops the chain and decides which view the
        // message reports. Example: with both tv_report_item_03 and tv_report_help absent, the
        // exception names tv_report_item_03.
        return new ActivityReportBinding((android.widget.LinearLayout) rootView,
                req(rootView, R.id.btn_actionbar_back),
                req(rootView, R.id.btn_report),
                req(rootView, R.id.scroll_view),
                req(rootView, R.id.ll_report_item_layout_01),
                req(rootView, R.id.iv_report_item_icon_01),
                req(rootView, R.id.tv_report_item_01),
                req(rootView, R.id.ll_report_item_layout_02),
                req(rootView, R.id.iv_report_item_icon_02),
                req(rootView, R.id.tv_report_item_02),
                req(rootView, R.id.ll_report_item_layout_03),
                req(rootView, R.id.iv_report_item_icon_03),
                req(rootView, R.id.tv_report_item_03),
                req(rootView, R.id.ll_report_item_layout_04),
                req(rootView, R.id.iv_report_item_icon_04),
                req(rootView, R.id.tv_report_item_04),
                req(rootView, R.id.ll_report_item_layout_05),
                req(rootView, R.id.iv_report_item_icon_05),
                req(rootView, R.id.tv_report_item_05),
                req(rootView, R.id.ll_report_item_layout_06),
                req(rootView, R.id.iv_report_item_icon_06),
                req(rootView, R.id.tv_report_item_06),
                req(rootView, R.id.ll_report_item_layout_07),
                req(rootView, R.id.iv_report_item_icon_07),
                req(rootView, R.id.tv_report_item_07),
                req(rootView, R.id.ll_report_item_layout_08),
                req(rootView, R.id.iv_report_item_icon_08),
                req(rootView, R.id.tv_report_item_08),
                req(rootView, R.id.et_report_item_input),
                req(rootView, R.id.tv_report_item_input_count),
                req(rootView, R.id.tv_report_clean_center_link),
                req(rootView, R.id.tv_report_help));
    }

    /**
     * T comes from the parameter slot at the call, so a view of the wrong class under an ID passes
     * here and fails with ClassCastException in bind. getResourceName runs only on the failure
     * path, to build the message.
     */
    private static <T extends View> T req(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
