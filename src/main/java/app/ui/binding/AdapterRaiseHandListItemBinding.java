/*
 * Binds one row of the raise-hand list: a LinearLayout root with a thumbnail image, a display-name
 * text and an accept text. bind finds each view by id through req, which throws for the first one
 * that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.mmoa.R;

/** View binding for layout/adapter_raise_hand_list_item.xml, in the shape the Android build generates. */
public final class AdapterRaiseHandListItemBinding {
    @NonNull public final android.widget.LinearLayout root;
    @NonNull public final android.widget.ImageView ivProfileThumbnail;
    @NonNull public final android.widget.TextView tvProfileDisplayName;
    /**
     * This field is typed as TextView, so bind requires the view under
     * iv_profile_raise_hand_accept to be a TextView.
     */
    @NonNull public final android.widget.TextView ivProfileRaiseHandAccept;

    private AdapterRaiseHandListItemBinding(@NonNull android.widget.LinearLayout root, @NonNull android.widget.ImageView ivProfileThumbnail, @NonNull android.widget.TextView tvProfileDisplayName, @NonNull android.widget.TextView ivProfileRaiseHandAccept) {
        this.root = root;
        this.ivProfileThumbnail = ivProfileThumbnail;
        this.tvProfileDisplayName = tvProfileDisplayName;
        this.ivProfileRaiseHandAccept = ivProfileRaiseHandAccept;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdapterRaiseHandListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterRaiseHandListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true uses addView and so needs a non-null parent. Otherwise the row stays
        // detached, and parent only shapes its layout params.
        View root = inflater.inflate(R.layout.adapter_raise_hand_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterRaiseHandListItemBinding bind(@NonNull View rootView) {
        // Arguments run left to right: the root cast, then thumbnail, display name and accept. The
        // first missing id in that order is the one reported.
        return new AdapterRaiseHandListItemBinding((android.widget.LinearLayout) rootView,
                req(rootView, R.id.iv_profile_thumbnail),
                req(rootView, R.id.tv_profile_display_name),
                req(rootView, R.id.iv_profile_raise_hand_accept));
    }

    /**
     * Finds the view with the given id under root, cast to the type inferred from the caller's
     * context. Throws NullPointerException naming the resource when the view is absent.
     */
    private static <T extends View> T req(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
