/*
 * Runs the discover tab: a news list for channel 1 topped by a header, plus a search box whose
 * queries open a results fragment laid over the list. A presenter set through setPresenter is
 * started once the view exists. The presenter is asked for the banner when the header is built and
 * on each refresh. showBanner stores the banner it is given, and that banner then decides where a
 * tap leads. Search text is normalized, the keyboard is hidden, and any visible results fragment
 * is replaced by a new one in a child container.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.Banner;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.contract.FindContract;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.ui.activity.ChannelActivity;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.GameActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.FindHeader;
import com.pelrolio.tanzi.widget.LoadView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindFragment extends NewsFragment implements FindContract.View, FindHeader.OnFindHeaderClickListenr, TextView.OnEditorActionListener {
    @BindView(R.id.et_find_search)
    EditText mEtSearch;     // 搜索框

    private ImageView mIvBanner;
    private Banner mBanner;
    /**
     * Must be set before initNewsList runs, since setFindHeader and onRefresh call it without a
     * null check.
     */
    private FindContract.Presenter mPresenter;
    /**
     * The results fragment added most recently; the reference stays after removal, so
     * isSearchFragmentShowOn checks visibility and not just null.
     */
    private SearchFragment mSearchFragment;

    public FindFragment() {

    }

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        LoadView lv = view.findViewById(R.id.lv_find);
        UltimateRecyclerView url = view.findViewById(R.id.url_find);
        initLoadView(lv);
        initUltimateRecyclerView(url);
        return view;
    }

    @Override
    public void setPresenter(FindContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start runs only when a presenter was set before the view was created.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void initNewsList() {
        getNewsListByChannel(1);
        setFindHeader();

        // 搜索
        mEtSearch.setOnEditorActionListener(this);
    }

    private void setFindHeader() {
        FindHeader headerView = new FindHeader(mActivity);
        // The banner image view is kept so that showBanner, which runs later, has a view to load
        // into.
        mIvBanner = headerView.getHeaderBanner();
        headerView.setOnFindHeaderClickListenr(this);
        initHeaderView(headerView);

        // 获取头部图片
        mPresenter.requestBanner();
    }

    @Override
    public void showBanner(Banner banner) {
        // Stored for clickbanner; banner must not be null, since its image URL is read at once.
        mBanner = banner;
        ImageLoader.load(mActivity, banner.getImageUrl(), mIvBanner, R.drawable.bg_image_foreground);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.requestBanner();
    }

    @Override
    public boolean isActive() {
        return this.isResume();
    }

    @Override
    public void clickbanner() {
        // A missing banner, or a null or empty web URL, makes the tap do nothing.
        if (mBanner == null || mBanner.getWebUrl() == null || mBanner.getWebUrl().length() <= 0) {
            return;
        }
        // 1 新闻 2 游戏
        switch (mBanner.getAcType()) {
            // acType 1 opens the URL in the detail screen and 2 opens it as a game; any other
            // value is ignored.
            case 1:
                DetailActivity.startedBy(mActivity, mBanner.getWebUrl());
                break;
            case 2:
                // A token of "0" opens the login screen instead of the game; token must not be
                // null, or equals throws.
                if (TanziConfig.getInstance().token.equals("0")) {
                    startActivity(LoginActivity.class);
                } else {
                    GameActivity.startedBy(mActivity, mBanner.getAcTitle(), mBanner.getWebUrl());
                }
                break;

        }
    }

    @Override
    public void clickChannel(int channelID) {
        ChannelActivity.startedBy(mActivity,channelID);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action is consumed by returning true; only the search action starts a
        // search, and it then falls through to the default break.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                doSearch();
            default:
                break;
        }
        return true;
    }

    /**
     * 搜索
     */
    private void doSearch() {
        String searchKey = mEtSearch.getText().toString();
        // Empty input is ignored, but input made only of spaces is not: it becomes a single comma
        // after normalizing.
        if (!searchKey.isEmpty()) {
            startSearch(searchKey);
        }
    }

    private void startSearch(String searchKey) {
        // 清除搜索框的焦点和屏蔽输入法
        mEtSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // 将连续的空格和单引号替换为逗号
        Pattern pattern = Pattern.compile("[' ']+");
        // The character class matches spaces and single quotes, so each run of either collapses to
        // one comma: "cat  dog's" becomes "cat,dog,s".
        Matcher matcher = pattern.matcher(searchKey);
        searchKey = matcher.replaceAll(",");

        // 展示搜索
        showSearchFragment(searchKey);
    }

    /**
     * 展示搜索内容所在Fragment
     *
     * @param searchKey 搜索关键字
     */
    private void showSearchFragment(String searchKey) {
        // A visible earlier results fragment is removed before the new one is added, so results do
        // not stack in the container.
        if (isSearchFragmentShowOn()) {
            removeSearchFragment();
        }
        mSearchFragment = SearchFragment.newInstance(searchKey);
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fl_find_search_container, mSearchFragment)
                .commit();
    }

    /**
     * 判断搜索内容所在Fragment是否展示
     *
     * @return true 展示 false 没有展示
     */
    public boolean isSearchFragmentShowOn() {
        return (mSearchFragment != null && mSearchFragment.isVisible());
    }

    /**
     * 删除搜索内容所在Fragment
     */
    public void removeSearchFragment() {
        if (isSearchFragmentShowOn()) {
            getChildFragmentManager().beginTransaction().remove(mSearchFragment).commit();
        }
    }

    /** Whether a video of the list plays; pause and play hold and go on with it (its start button). */
    public boolean isPlaying() {
        // False when there is no first-floor player; of the player states, only playing counts.
        return JCVideoPlayerManager.getFirstFloor() != null
                && JCVideoPlayerManager.getFirstFloor().currentState == JCVideoPlayer.CURRENT_STATE_PLAYING;
    }

    public void pause() {
        if (isPlaying()) {
            JCVideoPlayerManager.getFirstFloor().startButton.performClick();
        }
    }

    public void play() {
        JCVideoPlayer player = JCVideoPlayerManager.getFirstFloor();
        // Only a paused player is resumed, so play never starts a player that is stopped or was
        // never started.
        if (player != null && player.currentState == JCVideoPlayer.CURRENT_STATE_PAUSE) {
            player.startButton.performClick();
        }
    }

    /** The search results laid over the list; back closes them first. */
    public SearchFragment getDialog() {
        return mSearchFragment;
    }

    public void dismissDialog() {
        removeSearchFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab closes any visible search results, so they are gone when the tab is shown
        // again.
        if (hidden) {
            if (isSearchFragmentShowOn()) removeSearchFragment();
        }
    }
}
