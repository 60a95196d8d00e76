/*
 * Wraps the my-schedule fragment layout, a TabLayout over a ViewPager2, reached through inflate or
 * bind. bind looks up both views before checking either, then reports only the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.kakao.mmoa.R;

/**
 * View binding of fragment_myschedule: the following and made tabs over their pager.
 */
public final class MyScheduleBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 tabViewPager;

    /**
     * Public, unlike bind's checked path, so a caller can also build one directly from views it
     * found itself.
     */
    public MyScheduleBinding(@NonNull LinearLayout root, @NonNull TabLayout tabLayout, @NonNull ViewPager2 tabViewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.tabViewPager = tabViewPager;
    }

    @NonNull
    public static MyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_myschedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyScheduleBinding bind(@NonNull View rootView) {
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        ViewPager2 tabViewPager = rootView.findViewById(R.id.tab_view_pager);
        // Chooses the ID to report: tab_layout if the tabs are absent, else tab_view_pager if the
        // pager is absent, else 0, meaning both were found. Example: tabs found but pager missing
        // gives tab_view_pager. This relies on 0 never being a valid resource ID.
        int missingId = tabLayout == null ? R.id.tab_layout : tabViewPager == null ? R.id.tab_view_pager : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
        }
        return new MyScheduleBinding((LinearLayout) rootView, tabLayout, tabViewPager);
    }
}
