package com.pelrolio.tanzi.ui.activity;

import androidx.appcompat.widget.SearchView;

/**
 * Searches what was submitted in the search box; typing alone searches nothing.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final SearchActivity activity;

    SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        SearchActivity.search(activity, query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
