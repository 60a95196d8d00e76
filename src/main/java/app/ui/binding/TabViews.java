/*
 * Inflates the search result layout and returns its root together with the tab layout and view
 * pager found inside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.kakao.mmoa.R;

import com.google.android.material.tabs.TabLayout;

public final class TabViews {
    public final RelativeLayout root;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    public TabViews(
            @NonNull RelativeLayout root,
            @NonNull TabLayout aiviTabLayout,
            @NonNull ViewPager2 aiviViewPager) {
        this.root = root;
        this.tabs = aiviTabLayout;
        this.pager = aiviViewPager;
    }

    public static TabViews inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached. The root must be a RelativeLayout for the
        // cast.
        View root = inflater.inflate(R.layout.fragment_search_result, null, false);
        // Each generic findViewById result is inferred to its parameter's type, TabLayout first
        // and then ViewPager2.
        return new TabViews((RelativeLayout) root, root.findViewById(R.id.search_tab_layout),
                root.findViewById(R.id.search_tab_view_pager));
    }
}
