package com.pelrolio.tanzi.ui.activity;

import android.view.View;

/**
 * Searches the hot word whose button was tapped; the button's id is the word's index in hotWords.
 */
class HotWordClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    HotWordClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchActivity.search(activity, activity.hotWords.get(view.getId()));
    }
}
