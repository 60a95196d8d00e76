/*
 * Binds the room visibility sheet: a LinearLayout root with one text view for the public choice,
 * found by id through req.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.mmoa.R;

/** View binding for layout/bottom_sheet_room_visibility.xml, in the shape the Android build generates. */
public final class BottomSheetRoomVisibilityBinding {
    @NonNull public final android.widget.LinearLayout root;
    @NonNull public final android.widget.TextView tvRoomVisibilityPublic;

    private BottomSheetRoomVisibilityBinding(@NonNull android.widget.LinearLayout root, @NonNull android.widget.TextView tvRoomVisibilityPublic) {
        this.root = root;
        this.tvRoomVisibilityPublic = tvRoomVisibilityPublic;
    }

    /**
     * Returns the same object as the public root field.
     */
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetRoomVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the sheet is inflated detached, and its root layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetRoomVisibilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true calls addView and so needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_room_visibility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetRoomVisibilityBinding bind(@NonNull View rootView) {
        // The root cast runs first, so a root of another type fails with ClassCastException before
        // the text view is searched.
        return new BottomSheetRoomVisibilityBinding((android.widget.LinearLayout) rootView,
                req(rootView, R.id.tv_room_visibility_public));
    }

    /**
     * Finds the view with the given id under root, cast to the type the call site expects. Throws
     * NullPointerException naming the resource when it is absent.
     */
    private static <T extends View> T req(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
