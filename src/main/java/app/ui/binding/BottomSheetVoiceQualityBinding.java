/*
 * Wraps the inflated voice-quality bottom sheet and keeps direct references to its three option
 * rows (high, normal and low), each paired with an image view. Callers either inflate the layout
 * through inflate, which then calls bind, or pass an already inflated root to bind. Both paths
 * find each child by ID through req, so a binding object is only returned when all six views were
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.mmoa.R;

/** View binding for layout/bottom_sheet_voice_quality.xml, in the shape the Android build generates. */
public final class BottomSheetVoiceQualityBinding {
    /**
     * The root is the inflated view itself, cast to LinearLayout in bind; if the layout's root is
     * another view type, bind throws ClassCastException.
     */
    @NonNull public final android.widget.LinearLayout root;
    @NonNull public final android.widget.LinearLayout llRoomVoiceQualityHigh;
    @NonNull public final android.widget.ImageView ivRoomVoiceQualityHigh;
    @NonNull public final android.widget.LinearLayout llRoomVoiceQualityNormal;
    @NonNull public final android.widget.ImageView ivRoomVoiceQualityNormal;
    @NonNull public final android.widget.LinearLayout llRoomVoiceQualityLow;
    @NonNull public final android.widget.ImageView ivRoomVoiceQualityLow;

    /**
     * Private, so instances only come from bind, after req has found each view.
     */
    private BottomSheetVoiceQualityBinding(@NonNull android.widget.LinearLayout root, @NonNull android.widget.LinearLayout llRoomVoiceQualityHigh, @NonNull android.widget.ImageView ivRoomVoiceQualityHigh, @NonNull android.widget.LinearLayout llRoomVoiceQualityNormal, @NonNull android.widget.ImageView ivRoomVoiceQualityNormal, @NonNull android.widget.LinearLayout llRoomVoiceQualityLow, @NonNull android.widget.ImageView ivRoomVoiceQualityLow) {
        this.root = root;
        this.llRoomVoiceQualityHigh = llRoomVoiceQualityHigh;
        this.ivRoomVoiceQualityHigh = ivRoomVoiceQualityHigh;
        this.llRoomVoiceQualityNormal = llRoomVoiceQualityNormal;
        this.ivRoomVoiceQualityNormal = ivRoomVoiceQualityNormal;
        this.llRoomVoiceQualityLow = llRoomVoiceQualityLow;
        this.ivRoomVoiceQualityLow = ivRoomVoiceQualityLow;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetVoiceQualityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetVoiceQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and attaches by hand below; the parent is still used to
        // build the root's layout params. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bottom_sheet_voice_quality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetVoiceQualityBinding bind(@NonNull View rootView) {
        return new BottomSheetVoiceQualityBinding((android.widget.LinearLayout) rootView,
                req(rootView, R.id.ll_room_voice_quality_high),
                req(rootView, R.id.iv_room_voice_quality_high),
                req(rootView, R.id.ll_room_voice_quality_normal),
                req(rootView, R.id.iv_room_voice_quality_normal),
                req(rootView, R.id.ll_room_voice_quality_low),
                req(rootView, R.id.iv_room_voice_quality_low));
    }

    /**
     * The type T is inferred from the constructor slot the result fills, so the cast is checked at
     * the call site: a view of the wrong type under that ID fails there with ClassCastException.
     * An absent ID throws NullPointerException with the resource name in the message.
     */
    private static <T extends View> T req(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
