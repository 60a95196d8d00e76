/*
 * Handles three SearchFragment controls. Action 0 hides the keyboard from the search field and
 * clears the back stack, action 1 shows the search result fragment, and action 2 empties the
 * search field.
 */
package unnamed;

import android.view.View;

import app.search.SearchFragment;

public final class SearchClearClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object searchView;

    public SearchClearClickListener(int i, Object obj) {
        this.actionId = i;
        this.searchView = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        if (i == 0) {
            SearchFragment searchFragment = (SearchFragment) this.searchView;
            // The keyboard is hidden through the search field before the back stack is cleared.
            searchFragment.hideKeyboard(searchFragment.getBinding().searchField);
            ((SearchFragment) this.searchView).clearBackStack();
        } else if (i == 1) {
            SearchFragment searchFragment2 = (SearchFragment) this.searchView;
            searchFragment2.showSearchResultFragment();
        } else if (i == 2) {
            ((SearchFragment) this.searchView).getBinding().searchField.setText("");
        } else {
            // Ids other than 0, 1 and 2 throw NullPointerException.
            throw null;
        }
    }
}
