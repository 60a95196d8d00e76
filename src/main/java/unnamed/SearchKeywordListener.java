package unnamed;

import a1.n.c.m;
import a1.n.c.r;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.search.AddHistoryCoroutine;
import app.search.SearchFragment;
import app.search.SearchInputCallback;
import app.search.SearchResultFragment;
import app.search.SearchViewModel;

import com.kakao.mmoa.R;

import d1.b.o.b;

import h1.s.c.j;

import java.util.Objects;

/**
 * Handles a search keyword. Kind 1 saves it to search history through the view model. Kind 0 sends
 * it to the open search result screen, or opens that screen if none exists yet.
 */
public final class SearchKeywordListener<T> implements b {
    public final int kind;
    public final Object owner;

    @Override
    public final void a(Object keywordObject) {
        m requestFragment = null;

        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            String keyword = (String) keywordObject;

            SearchFragment searchFragment = (SearchFragment) owner;

            SearchViewModel searchViewModel = (SearchViewModel) searchFragment.getViewModel();

            j.d(keyword, "keyword");

            Objects.requireNonNull(searchViewModel);
            j.e(keyword, "keyword");

            d1.b.l.a.a.d0(a1.n.a.x(searchViewModel), null, null, new AddHistoryCoroutine(searchViewModel, keyword, null), 3, null);

            return;
        }

        String keyword = (String) keywordObject;

        SearchFragment searchFragment = (SearchFragment) owner;

        j.d(keyword, "keyword");

        int defaultIndex = SearchFragment.DEFAULT_INDEX;

        r activity = searchFragment.K();
        FragmentManager fragmentManager;
        m fragment;
        // With no host activity or fragment manager, fragment stays null and the result screen is
        // shown instead.
        if (activity != null && (fragmentManager = activity.N()) != null) {
            fragment = fragmentManager.H(R.id.fl_search_result_fragment);
        } else {
            fragment = null;
        }

        // A fragment of another type in the result container is left alone, and the keyword goes
        // nowhere.
        if (fragment instanceof SearchResultFragment) {
            r activity2 = searchFragment.K();
            if (activity2 != null) {
                FragmentManager innerFragmentManager = activity2.N();
                if (innerFragmentManager != null) {
                    ViewPager2 searchTabViewPager = ((SearchResultFragment) fragment).getBinding().searchTabViewPager;
                    j.d(searchTabViewPager, "tabFragment.binding.searchTabViewPager");
                    // Looks up the visible tab by the tag "f" followed by its position. This is
                    // ViewPager2's FragmentStateAdapter tag scheme when item ids equal positions.
                    requestFragment = innerFragmentManager.I("f" + searchTabViewPager.getCurrentItem());
                }
            }
            // If the visible tab is not found or does not implement SearchInputCallback, the
            // keyword is dropped.
            if (requestFragment instanceof SearchInputCallback) {
                ((SearchInputCallback) requestFragment).onKeyword(keyword);
            }
        } else if (fragment == null) {
            // This first search opens the result screen, and the keyword is not passed on here.
            searchFragment.showSearchResultFragment();
            return;
        }
    }

    public SearchKeywordListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
