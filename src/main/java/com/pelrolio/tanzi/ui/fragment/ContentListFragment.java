package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;

/**
 * The old screens' result list: with "type" 3 (search) it lists the news found for "content"
 * (keywords, comma-joined), as SearchFragment does for its keyword.
 */
public class ContentListFragment extends SearchFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getArguments().putString(KEYWORD, getArguments().getString("content"));
        super.onCreate(savedInstanceState);
    }
}
