package com.pelrolio.tanzi.ui.activity;

import androidx.appcompat.widget.SearchView;

/**
 * Searches what was submitted in the search box; typing alone searches nothing.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final SearchActivity a;

    SearchQueryListener(SearchActivity a) {
        this.a = a;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        SearchActivity.search(a, query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
