/*
 * Screen with a channel grid, an activity banner and a search box. A SearchManager created in
 * initData reports back through the SearchCallback methods: showChannels fills the grid,
 * onBannerLoaded sets the banner, and result pages are posted on the default EventBus. Searching
 * places a SearchResultFragment in the search container and passes the keyword on. hasMore decides
 * whether a later call may ask for another page. Back closes the share panel, then the results,
 * before leaving.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.pelrolio.library.adapter.GridListAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetStatusHelper;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.controller.impl.SearchManager;
import com.pelrolio.tanzi.controller.SearchController;
import com.pelrolio.tanzi.event.BannerEvent;
import com.pelrolio.tanzi.event.LoadEvent;
import com.pelrolio.tanzi.util.ClickUtil;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.callback.SearchCallback;
import com.pelrolio.tanzi.ui.base.BaseShareActivity;
import com.pelrolio.tanzi.ui.fragment.NewsFragment;
import com.pelrolio.tanzi.ui.fragment.SearchResultFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 实现搜索接口
 */
public class MoreActivity extends BaseShareActivity implements GridListAdapter.OnItemClickListener, SearchCallback, NewsFragment.OnNewsItemClickListener {

    @Bind(R.id.edtSearch) EditText edtSearch;
    @Bind(R.id.imgActivityBanner) ImageView imgActivityBanner;
    @Bind(R.id.list_channel) ListView listChannel;
    @Bind(R.id.lay_search_container) LinearLayout laySearchContainer;
    @Bind(R.id.more_page_view) RelativeLayout mViewRoot;
    private SearchController searchController;
    /**
     * Set by each result page; it starts false, so no next page is asked for before a first
     * search.
     */
    private boolean hasMore;
    /**
     * Kept after the fragment is removed; the code checks isVisible rather than null to know
     * whether results are shown.
     */
    private SearchResultFragment searchResultFragment;

    /**
     * Holds the link of the last banner that had one; set in onBannerLoaded.
     */
    String bannerLink = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void handleNetStatus(NetStatusHelper.NetStatusEvent event) {

    }

    @Override
    public void onShare(NewsItem item) {
        setShareData(item, 151, null);
    }

    @Override
    public void onLoadEvent(LoadEvent event) {


    }

    @Override
    public void onBannerLoaded(BannerEvent event) {

        // Banners without a link are ignored entirely; a link without an image URL still replaces
        // bannerLink but leaves the old image.
        if (event.link != null) {
            if (event.imageUrl != null)
                Glide.with(this).load(event.imageUrl)
                        .placeholder(R.drawable.bg_image_foreground)
                        .into(imgActivityBanner);
            bannerLink = event.link;
        }
    }

    /**
     * 打开指定频道
     *
     * @param channelId 频道id
     */
    private void openChannel(long channelId) {

        Bundle bundle = new Bundle();
        bundle.putLong("channelId", channelId);
        // The id goes under the key "channelId" as a long.
        openActivity(SingleChannelActivity.class, bundle);
    }

    @Override
    public void onItemClick(Object object, int position, View view) {

        if (!ClickUtil.isFastDoubleClick()) {

            // List positions are remapped to channel ids: 0, 1 and 2 map to themselves, 3 to 5, 4
            // to 3, 5 to 4, and any higher position to itself.
            if (position == 3) {
                openChannel(position + 2);

            } else if (position == 4 || position == 5) {

                openChannel(position - 1);
            } else {
                openChannel(position);
            }
        }
    }

    @Override
    public void showChannels(ArrayList<HashMap<String, Object>> channelList) {

        // Each map's "title" and "img" values fill the txtTitle and imgIcon views of one item.
        SimpleAdapter adapter = new SimpleAdapter(this, channelList, R.layout.lay_channel_item,
                new String[]{"title", "img"}, new int[]{R.id.txtTitle, R.id.imgIcon});
        // The GridListAdapter is given the simple adapter, 2, and 16 dp and 8 dp converted to
        // pixels for this screen.
        GridListAdapter gridViewAdapter = new GridListAdapter(this, adapter, 2, DensityUtil.dp2px(this, 16.0F), DensityUtil.dp2px(this, 8.0F));
        listChannel.setAdapter(gridViewAdapter);
        gridViewAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResultsLoaded(List<NewsItem> articles) {

    }

    @Override
    public void onResultsPage(List<NewsItem> articles, boolean hasMore) {
        this.hasMore = hasMore;
        // Results reach the fragment as event code 5 carrying the article list; showProgress below
        // uses code 8 with the keyword.
        EventBus.getDefault().post(new EventCenter<>(5, articles));
    }

    @Override
    protected View getContentView() {
        if (searchResultFragment != null && searchResultFragment.isVisible()) {
            return laySearchContainer;
        } else {
            return mViewRoot;
        }
    }

    @Override
    public void showProgress(String keyword) {
        EventBus.getDefault().post(new EventCenter<>(8, keyword));
    }

    public void submitSearch(boolean refresh) {
        String keyword = edtSearch.getText().toString();
        // Empty text does nothing. Whitespace-only text is not empty and still gets searched. A
        // next page is asked for only while the last one brought results.
        if (!keyword.isEmpty() && (refresh || hasMore)) {
            search(keyword, refresh);
        }
    }

    private void search(String keyword, boolean refresh) {

        // The class holds a space and an apostrophe, so each run of them becomes one comma: "a
        // b'c" turns into "a,b,c" and " a" into ",a".
        Pattern pattern = Pattern.compile("[' ']+");
        Matcher matcher = pattern.matcher(keyword);
        String newKeyword = matcher.replaceAll(",");
        // The results fragment is placed before the search goes out, so it is there when the
        // results come back.
        showSearchResult(refresh);
        searchController.search(newKeyword, refresh);

        // Hide on-screen keyboard to see retrieved results
        if (refresh) {
            // Focus is cleared only for a new search; loading a further page leaves the keyboard
            // and focus as they are.
            edtSearch.clearFocus();
            InputMethodManager keyboard = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //根据搜索状态，决定是否清空搜索结果Fragment
    private void showSearchResult(boolean refresh) {

        // A visible fragment is reused: a refresh empties it with refresh(null), and a next page
        // leaves its contents. When it is hidden or was removed by back, a new one replaces
        // whatever is in the container.
        if (searchResultFragment != null && searchResultFragment.isVisible()) {

            if (refresh) {

                searchResultFragment.refresh(null);
            }
        } else {
            searchResultFragment = new SearchResultFragment();
            replaceFragment(R.id.lay_search_container, searchResultFragment);
            searchResultFragment.setOnNewsItemClickListener(this);
        }
    }

    @Override
    protected void initData() {

        // Uses the application context; this activity is the callback that receives channels,
        // banner and results.
        searchController = new SearchManager(getApplicationContext(), this);
        searchController.init();
        edtSearch.setOnEditorActionListener(new EditorActionListener(this));

        imgActivityBanner.setOnClickListener(new BannerClickListener(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContainerResId() {
        return R.id.ll_home_share_container;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabledOnAllEdges() {
        return false;
    }

    @Override
    protected boolean hasPrimaryBackground() {
        return false;
    }

    @Override
    public void onBackPressed() {

        // Same order as the other screens, with one more step. In landscape, back only posts event
        // code 4. Otherwise the share panel closes first, then a shown results fragment is
        // removed, and only then does back leave.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            EventBus.getDefault().post(new EventCenter<>(4));
        } else {

            if (shareFragment != null && shareFragment.isVisible()) {
                shareFragment.dismiss();

            } else if (searchResultFragment != null && searchResultFragment.isVisible()) {

                removeFragment(searchResultFragment);

            } else {

                super.onBackPressed();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Landscape hides the search box and portrait shows it again; other orientations leave it
        // as it is.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            edtSearch.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            edtSearch.setVisibility(View.VISIBLE);
        }
    }

}
