package com.pelrolio.tanzi.ui.activity;

/**
 * Starts a pull-down refresh of the favourites grid, as a pull would: the grid reloads from page 0.
 */
class FavoriteRefreshRunnable implements Runnable {
    private final FavoriteActivity a;

    FavoriteRefreshRunnable(FavoriteActivity a) {
        this.a = a;
    }

    @Override
    public void run() {
        a.pullToRefresh.setRefreshing();
    }
}
