/*
 * The fragment uses BaseFragment's first hook set: needsEventBus() registers it, initView() builds
 * a ListView over the results list, and onEventReceived feeds that list. The loading flag connects
 * the scroll listener and event 5: once a page has been requested, no new request is sent until a
 * page arrives. refresh replaces the contents for a new search; it uses the adapter, so initView
 * must have run first.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.MoreActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * MoreActivity's search results. The keyword (event 8) shows the progress; each page of results
 * (event 5) is added to the list. A tap opens the article, a long tap shares it; the end of the list
 * asks MoreActivity for the next page.
 */
public class SearchResultFragment extends com.pelrolio.tanzi.ui.base.BaseFragment {

    /**
     * This is the backing list shared with the ArrayAdapter, and every change to it must be
     * followed by notifyDataSetChanged.
     */
    private final List<NewsItem> results = new ArrayList<>();
    private ArrayAdapter<NewsItem> adapter;
    private NewsFragment.OnNewsItemClickListener listener;
    /**
     * Set when the next page is requested and cleared when event 5 delivers it; it stops repeated
     * requests while the end of the list stays in sight.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        ListView list = getView().findViewById(R.id.lv_search_result);
        adapter = new ArrayAdapter<NewsItem>(context, android.R.layout.simple_list_item_1, results) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base view is the simple_list_item_1 TextView; its text is replaced with the
                // title parsed as HTML, so markup in a title shows as formatting.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(Html.fromHtml(getItem(position).title));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                DetailActivity.startedBy(context, results.get(position).getUri()));
        list.setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (listener != null) {
                listener.onShare(results.get(position));
            }
            // Returning true consumes the long tap, so no ordinary click follows it.
            return true;
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total > 0 skips an empty list; first + visible >= total means the last row is on
                // screen, for example first 7, visible 3, total 10.
                if (!loading && total > 0 && first + visible >= total) {
                    loading = true;
                    ((MoreActivity) getActivity()).submitSearch(false);
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onEventReceived(EventCenter eventCenter) {
        // Event 8's data fills the searching message, and event 5's data is the next page of
        // results.
        if (eventCenter.getEventCode() == 8) {
            showProgress(getString(R.string.searching, eventCenter.getData()));
        } else if (eventCenter.getEventCode() == 5) {
            hideProgress();
            loading = false;
            results.addAll((List<NewsItem>) eventCenter.getData());
            adapter.notifyDataSetChanged();
        }
    }

    /** Clears the results before a new search; articles (may be null) start the new list. */
    public void refresh(List<NewsItem> articles) {
        results.clear();
        if (articles != null) {
            results.addAll(articles);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnNewsItemClickListener(NewsFragment.OnNewsItemClickListener listener) {
        this.listener = listener;
    }
}
