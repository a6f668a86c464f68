package com.pelrolio.tanzi.ui.activity;

import android.view.View;

/**
 * MoreActivity's activity banner: opens the banner's page once one has come.
 */
class BannerClickListener implements View.OnClickListener {

    private final MoreActivity activity;

    BannerClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bannerLink != null) {
            DetailActivity.startedBy(activity, activity.bannerLink);
        }
    }
}
