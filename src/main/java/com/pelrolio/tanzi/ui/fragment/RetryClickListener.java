package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

/**
 * A tap on the network-error view loads the favourites again.
 */
public class RetryClickListener implements View.OnClickListener {

    private final FavoritesFragment fragment;

    public RetryClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadFavorites();
    }
}
