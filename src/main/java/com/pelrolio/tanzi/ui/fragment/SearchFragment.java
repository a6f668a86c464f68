/*
 * Shows search results for a keyword, reusing the news list from NewsFragment. It inflates its own
 * layout, passes that layout's recycler and load view to the inherited setup helpers, and turns
 * off swipe refresh. It then requests the list for the keyword once the view exists. When no more
 * results come and the current list is empty, it shows a no-result panel.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.LoadView;

public class SearchFragment extends NewsFragment {
    static final String KEYWORD = "keyword";
    @BindView(R.id.ll_search_no_result)
    LinearLayout mLlNoResult;

    /**
     * The keyword is read back from the arguments in onViewCreated.
     */
    public static SearchFragment newInstance(String keyword) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, root);
        UltimateRecyclerView ultimateRecyclerView = root.findViewById(R.id.url_search);
        LoadView loadView = root.findViewById(R.id.lv_search);
        // This layout has its own view ids, so its views are found here and handed to the
        // inherited setup helpers.
        initUltimateRecyclerView(ultimateRecyclerView);
        initLoadView(loadView);
        ultimateRecyclerView.enableDefaultSwipeRefresh(false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is set only by newInstance, so the keyword request depends on that factory
        // being used.
        getNewsListByKeyword(getArguments().getString(KEYWORD));
    }

    @Override
    public void showNoMore() {
        super.showNoMore();
        // An empty list at this point separates a search with no results from the end of a
        // non-empty list.
        if (getCurrentNewsList().isEmpty()) {
            mLlNoResult.setVisibility(View.VISIBLE);
        }
    }
}
