package com.pelrolio.tanzi.ui.activity;

/**
 * Starts a pull-down refresh of the favourites grid, as a pull would: the grid reloads from page 0.
 */
class FavoriteRefreshRunnable implements Runnable {
    private final FavoriteActivity activity;

    FavoriteRefreshRunnable(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullToRefresh.setRefreshing();
    }
}
