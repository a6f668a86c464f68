/*
 * The class only adds a factory method, and everything shown comes from DetailFragment.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;

/**
 * 广告详情页：与新闻详情页相同的网页、分享和举报，由AdDetailActivity承载
 */
public class AdDetailFragment extends DetailFragment {

    public static AdDetailFragment newInstance(String url) {
        AdDetailFragment fragment = new AdDetailFragment();
        Bundle args = new Bundle();
        // The URL is stored under the key DetailFragment declares as URL.
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }
}
