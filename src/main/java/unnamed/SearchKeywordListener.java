/*
 * Consumes keywords from an Rx stream for the SearchFragment held in owner. Kind 1 records the
 * keyword through addHistoryCoroutine on the search view model. Kind 0 routes it instead. When the
 * activity's result container holds a SearchResultFragment, the keyword goes to the current tab
 * page if that page implements SearchInputCallback. When the container is empty, the result
 * fragment is shown instead. Any other kind throws NullPointerException.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.search.AddHistoryCoroutineKt;
import app.search.SearchFragment;
import app.search.SearchInputCallback;
import app.search.SearchResultFragment;
import app.search.SearchViewModel;

import com.kakao.mmoa.R;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SearchKeywordListener<T> implements Consumer<Object> {
    public final int kind;
    public final Object owner;

    @Override
    public final void accept(Object keywordObject) {
        Fragment requestFragment = null;

        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            String keyword = (String) keywordObject;

            SearchFragment searchFragment = (SearchFragment) owner;

            SearchViewModel searchViewModel = (SearchViewModel) searchFragment.getViewModel();

            // A null keyword throws NullPointerException here, before any history is written.
            Intrinsics.checkNotNullExpressionValue(keyword, "keyword");

            Objects.requireNonNull(searchViewModel);

            AddHistoryCoroutineKt.addHistoryCoroutine(searchViewModel, keyword);

            return;
        }

        String keyword = (String) keywordObject;

        SearchFragment searchFragment = (SearchFragment) owner;

        Intrinsics.checkNotNullExpressionValue(keyword, "keyword");

        int defaultIndex = SearchFragment.DEFAULT_INDEX;

        FragmentActivity activity = searchFragment.getActivity();
        FragmentManager fragmentManager;
        Fragment fragment;
        // Either a missing activity or an empty container leaves fragment null, which leads to
        // showSearchResultFragment below.
        if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
            fragment = fragmentManager.findFragmentById(R.id.fl_search_result_fragment);
        } else {
            fragment = null;
        }

        if (fragment instanceof SearchResultFragment) {
            FragmentActivity activity2 = searchFragment.getActivity();
            if (activity2 != null) {
                FragmentManager innerFragmentManager = activity2.getSupportFragmentManager();
                if (innerFragmentManager != null) {
                    ViewPager2 searchTabViewPager = ((SearchResultFragment) fragment).getMBinding().pager;
                    Intrinsics.checkNotNullExpressionValue(searchTabViewPager, "tabFragment.binding.searchTabViewPager");
                    // The current page is found by the tag "f" plus the pager's current item, for
                    // example "f2" for the third tab. This follows the tags ViewPager2's
                    // FragmentStateAdapter gives its pages.
                    requestFragment = innerFragmentManager.findFragmentByTag("f" + searchTabViewPager.getCurrentItem());
                }
            }
            // A missing page, or one that does not implement SearchInputCallback, drops the
            // keyword silently.
            if (requestFragment instanceof SearchInputCallback) {
                ((SearchInputCallback) requestFragment).onKeyword(keyword);
            }
        } else if (fragment == null) {
            // This keyword itself is not delivered anywhere. A fragment of some other type in the
            // container also leaves the keyword unused.
            searchFragment.showSearchResultFragment();
            return;
        }
    }

    public SearchKeywordListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
