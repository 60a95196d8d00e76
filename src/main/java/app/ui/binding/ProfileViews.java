/*
 * Inflates the profile screen layout and wraps its nested profile panel with that panel's own
 * binding. The result is a root plus the child binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.kakao.mmoa.R;

public final class ProfileViews {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final ProfileFullViewBinding profilePanel;

    public ProfileViews(
            @NonNull CoordinatorLayout root,
            @NonNull ProfileFullViewBinding vProfileLayout) {
        this.root = root;
        this.profilePanel = vProfileLayout;
    }

    @NonNull
    public static ProfileViews inflate(@NonNull LayoutInflater inflater) {
        // The tree is built with no parent and is not attached. The root must be a
        // CoordinatorLayout for the later cast.
        View root = inflater.inflate(R.layout.activity_profile, null, false);
        int id = R.id.v_profile_layout;
        View vProfileLayout = root.findViewById(id);
        // A missing v_profile_layout stops with a NullPointerException that carries the resource
        // name. This happens before the panel's binding is attempted.
        if (vProfileLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        ProfileFullViewBinding profilePanel = ProfileFullViewBinding.bind(vProfileLayout);
        return new ProfileViews((CoordinatorLayout) root, profilePanel);
    }
}
