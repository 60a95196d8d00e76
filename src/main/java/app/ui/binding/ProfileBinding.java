/*
 * Binds the profile bottom sheet: a frame around the included profile card, a bottom layout and
 * three role-change text buttons. inflate builds the layout with no parent and passes it to bind.
 * bind finds all six views through req and groups the frame and card into a ProfileFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kakao.mmoa.R;

/** View binding for layout/bottom_sheet_profile.xml, in the shape the Android build generates. */
public final class ProfileBinding {
    /** The frame holding the included profile card, as layout/layout_profile_full_view. */
    public static final class ProfileFrame {
        /**
         * Both the frame and the card view are looked up from the sheet's root, not from this
         * frame.
         */
        @NonNull public final FrameLayout root;
        @NonNull public final View layoutProfile;

        /**
         * Package-private, so only bind in this class builds one.
         */
        ProfileFrame(@NonNull FrameLayout root, @NonNull View layoutProfile) {
            this.root = root;
            this.layoutProfile = layoutProfile;
        }
    }

    @NonNull public final LinearLayout root;
    @NonNull public final ProfileFrame vProfileLayout;
    @NonNull public final LinearLayout llProfileBottomLayout;
    @NonNull public final TextView tvMakeSpeakerBtn;
    @NonNull public final TextView tvMakeModeratorBtn;
    @NonNull public final TextView tvMakeAudienceBtn;

    private ProfileBinding(@NonNull LinearLayout root, @NonNull ProfileFrame vProfileLayout,
            @NonNull LinearLayout llProfileBottomLayout, @NonNull TextView tvMakeSpeakerBtn,
            @NonNull TextView tvMakeModeratorBtn, @NonNull TextView tvMakeAudienceBtn) {
        this.root = root;
        this.vProfileLayout = vProfileLayout;
        this.llProfileBottomLayout = llProfileBottomLayout;
        this.tvMakeSpeakerBtn = tvMakeSpeakerBtn;
        this.tvMakeModeratorBtn = tvMakeModeratorBtn;
        this.tvMakeAudienceBtn = tvMakeAudienceBtn;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Unlike the other bindings, there is no parent overload: the sheet is always inflated
        // detached, without parent layout params.
        return bind(inflater.inflate(R.layout.bottom_sheet_profile, null, false));
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so v_profile_layout is checked first and later
        // IDs in the order written; the first missing view is the one reported.
        return new ProfileBinding((LinearLayout) rootView,
                new ProfileFrame(req(rootView, R.id.v_profile_layout), req(rootView, R.id.layout_profile)),
                req(rootView, R.id.ll_profile_bottom_layout),
                req(rootView, R.id.tv_make_speaker_btn),
                req(rootView, R.id.tv_make_moderator_btn),
                req(rootView, R.id.tv_make_audience_btn));
    }

    /**
     * Generic lookup whose type is inferred from the argument slot; a wrong view type fails at the
     * call with ClassCastException, and a missing ID throws NullPointerException with the resource
     * name.
     */
    private static <T extends View> T req(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
