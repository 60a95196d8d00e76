/*
 * Binds the report sheet: a LinearLayout root with room title and room notice report texts, each
 * found by id through req.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.mmoa.R;

/** View binding for layout/bottom_sheet_report_more.xml, in the shape the Android build generates. */
public final class BottomSheetReportMoreBinding {
    @NonNull public final android.widget.LinearLayout root;
    @NonNull public final android.widget.TextView tvRoomTitleReport;
    @NonNull public final android.widget.TextView tvRoomNoticeReport;

    private BottomSheetReportMoreBinding(@NonNull android.widget.LinearLayout root, @NonNull android.widget.TextView tvRoomTitleReport, @NonNull android.widget.TextView tvRoomNoticeReport) {
        this.root = root;
        this.tvRoomTitleReport = tvRoomTitleReport;
        this.tvRoomNoticeReport = tvRoomNoticeReport;
    }

    /**
     * Returns the same object as the public root field.
     */
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetReportMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetReportMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true calls addView, so it needs a non-null parent. Otherwise parent only
        // supplies layout params and the sheet stays detached.
        View root = inflater.inflate(R.layout.bottom_sheet_report_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetReportMoreBinding bind(@NonNull View rootView) {
        // Evaluation runs left to right: the root cast, then tv_room_title_report, then
        // tv_room_notice_report. When both texts are absent, the title one is named.
        return new BottomSheetReportMoreBinding((android.widget.LinearLayout) rootView,
                req(rootView, R.id.tv_room_title_report),
                req(rootView, R.id.tv_room_notice_report));
    }

    /**
     * Finds the view with the given id under root, cast to the type the constructor parameter
     * expects. Throws NullPointerException with the resource name when it is absent.
     */
    private static <T extends View> T req(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
