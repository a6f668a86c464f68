/*
 * Robolectric tests drive the app's news lists: the main screen's home, video and find tabs, a
 * channel page and a special topic page, all against the shared test server
 * `StubServerRunner.SERVER`, whose request log the tests read to see what the app asked for.
 * Static helpers do the common work. They reach the `RecyclerView` inside an
 * `UltimateRecyclerView`, read the news ids from its `NewsAdapter`, and page by scrolling to the
 * last row. They also find or tap a row by its title and read the next activity a screen started.
 * List data arrives asynchronously, so most checks wait through `MainLooper.await`. Where the app
 * needs time to pass (click guards, ad delays, panel animations), the test idles the main looper
 * for a fixed duration instead. Tests that set `SERVER.down` restore it in `finally`, and tests
 * that play video call `JCVideoPlayer.releaseAllVideos()` at the end so no player state carries
 * over.
 */
package com.pelrolio.tanzi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.http.plista.bean.PlistVideoData;
import com.pelrolio.tanzi.model.NewsModel;
import com.pelrolio.tanzi.ui.activity.ChannelActivity;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.ui.activity.SpecialTopicActivity;
import com.pelrolio.tanzi.ui.adapter.NewsAdapter;
import com.pelrolio.tanzi.ui.fragment.FindFragment;
import com.pelrolio.tanzi.ui.fragment.NewsFragment;
import com.pelrolio.tanzi.ui.fragment.VideoFragment;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.dialog.WaitDialog;
import com.pelrolio.tanzi.widget.newsheader.NewsHeader;
import com.pelrolio.tanzi.widget.newsheader.NumberPageIndicator;
import com.pelrolio.tanzi.widget.video.PlistaVideoPlayer;
import com.pelrolio.tanzi.widget.video.TanziVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news lists: home (recommended and channels), video, find, search, channel pages. */
@RunWith(StubServerRunner.class)
public class NewsListsTest {

    /** The list of that id, once it is there: the home tabs, which hold it, come from the server. */
    static RecyclerView list(Activity activity, int id) {
        // `findViewById` returns null until the tabs are built, so without this wait reading
        // `mRecyclerView` would throw a `NullPointerException`.
        await(() -> activity.findViewById(id) != null);
        return ((UltimateRecyclerView) activity.findViewById(id)).mRecyclerView;
    }

    /**
     * Unlike the activity variant this does not wait: the fragment's view must already exist (for
     * example after idling the looper following a tab click), or `getView()` gives null.
     */
    static RecyclerView list(Fragment fragment, int id) {
        return ((UltimateRecyclerView) fragment.getView().findViewById(id)).mRecyclerView;
    }

    /** The main screen's tab fragment of that class. */
    static Fragment fragment(MainActivity main, Class<?> type) {
        // Returns the first fragment that is an instance of the type, subclasses included; if none
        // matches, the `AssertionError` fails the test with the class named.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Ids come from the adapter's news list, not from laid-out rows, so header and load-more rows
     * are never counted and off-screen news is.
     */
    static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (News news : ((NewsAdapter) list.getAdapter()).getNewsList()) {
            ids.add(news.getNewsId());
        }
        return ids;
    }

    /** Scrolls to the list's end (the load-more row) and waits until the list grows past size. */
    static void loadMore(RecyclerView list, int size) {
        // The last adapter position is the load-more row. The wait is strictly greater, so callers
        // pass the size before the page: after five items, `loadMore(list, 5)` returns once a
        // sixth news is in.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> ids(list).size() > size);
    }

    static String startedActivity(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeListPagesToItsEndWithAPlistaAdOnPageTwo() {
        // `setup()` takes the activity through create, start, resume and visible, so the home
        // request is already sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, R.id.url_select);
        await(() -> ids(list).size() == 5);
        // Each page adds news: 5 after the first page, 11 after the second (including an ad), 16
        // after the third.
        loadMore(list, 5);
        assertEquals(11, ids(list).size());
        // The id itself is the failure message, so a failed check shows which item sat at index 8.
        assertTrue(ids(list).get(8), ids(list).get(8).startsWith("plista_"));
        loadMore(list, 11);
        // Scrolling to the end once more after the third page checks that no fourth page is added.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        // Waits until the adapter's total is `getAdapterItemCount()` plus exactly one row, then
        // confirms the news count stayed at 16.
        await(() -> adapter.getItemCount() == adapter.getAdapterItemCount() + 1);
        assertEquals(16, ids(list).size());
    }

    @Test
    public void homeChannelsFollowTheIndicatorAndAskTheirEndpoint() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four texts in the indicator mean the channel tabs from the server are in place.
        await(() -> StartTest.texts(main.findViewById(R.id.mi_home), 0).size() == 4);
        ViewPager pager = main.findViewById(R.id.vp_home);
        // Passing false switches without smooth scrolling, so the page changes at once rather than
        // over an animation.
        pager.setCurrentItem(1, false);
        // The indicator must follow the pager: its selected `TextView` has to carry the second
        // channel's title.
        await(() -> selectedTitle(main.findViewById(R.id.mi_home)).equals("娱乐"));
        RecyclerView list = list(((FragmentPagerAdapter) pager.getAdapter()).getItem(1), R.id.url_channel);
        await(() -> ids(list).size() == 5);
        assertEquals("明星演唱会回顾", ((NewsAdapter) list.getAdapter()).getNewsList().get(0).getNewsTitle());
        // A logged `NCAt` request with `ChannelId=201` shows the second tab asked its own endpoint
        // with its channel id.
        assertTrue(SERVER.log.stream().anyMatch(line -> line.startsWith("NCAt {") && line.contains("ChannelId=201")));
    }

    /**
     * Depth-first search for the first selected `TextView`. An empty string means none was found,
     * so a selected view with empty text is skipped and the search goes on.
     */
    static String selectedTitle(View root) {
        if (root instanceof TextView && root.isSelected()) {
            return ((TextView) root).getText().toString();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String title = selectedTitle(((ViewGroup) root).getChildAt(i));
                if (!title.isEmpty()) {
                    return title;
                }
            }
        }
        return "";
    }

    @Test
    public void categoryPageShowsTheFailureStateAndReloads() {
        // With the server down every request fails. `finally` restores it even if the await times
        // out, so later tests get a working server.
        SERVER.down = true;
        Activity channel;
        try {
            channel = Robolectric.buildActivity(ChannelActivity.class,
                    new Intent().putExtra("channel", 3)).setup().get();
            await(() -> channel.findViewById(R.id.ll_load_failure).getVisibility() == View.VISIBLE);
        } finally {
            SERVER.down = false;
        }
        // Clicking the failure view retries the load, this time against the restored server.
        channel.findViewById(R.id.ll_load_failure).performClick();
        RecyclerView list = list(channel, R.id.url_channel);
        await(() -> ids(list).size() == 2);
        assertEquals("深度八卦第一篇", ((NewsAdapter) list.getAdapter()).getNewsList().get(0).getNewsTitle());
        // The id comes from the intent's "channel" extra (3), carried into the `ChannelAt`
        // request.
        assertTrue(SERVER.log.stream().anyMatch(line -> line.startsWith("ChannelAt {") && line.contains("ChannelId=3")));
    }

    @Test
    public void tappingANewsOpensItsPageByType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, R.id.url_select);
        await(() -> ids(list).size() == 5);
        // Clearing first means the checks below see only activities started by these taps.
        shadowOf(main).clearNextStartedActivities();
        tap(list, "城市专题：冬日成都");
        assertEquals(SpecialTopicActivity.class.getName(), startedActivity(main));
        tap(list, "品牌推广");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The URL is the failure message; the promoted item must open `DetailActivity` on its
        // article page.
        assertTrue(detail.getStringExtra("URL"), detail.getStringExtra("URL").endsWith("article/1015.html"));
        tap(list, "你最喜欢哪种火锅？");
        // A quiz row is answered in place, so tapping it starts no activity and the queue stays
        // empty.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** The holder's view of the news with that title, scrolled into the list. */
    static View row(RecyclerView list, String title) {
        // Searches the adapter's news by title and maps the news index to an adapter position.
        List<News> news = ((NewsAdapter) list.getAdapter()).getNewsList();
        for (int i = 0; i < news.size(); i++) {
            if (news.get(i).getNewsTitle().equals(title)) {
                // Assumes exactly one row after the news (load-more) and all other extra rows
                // before them. With a total of 7 and 5 news, news 0 sits at position 1.
                int position = list.getAdapter().getItemCount() - 1 - news.size() + i;
                list.scrollToPosition(position);
                // Idling lets the scroll lay out, so a view holder exists for that position.
                shadowOf(Looper.getMainLooper()).idle();
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        // A missing title fails the test rather than returning null.
        throw new AssertionError("no news " + title);
    }

    /** Taps the row of the news with that title, a second after any earlier tap. */
    static void tap(RecyclerView list, String title) {
        // Idling one second first keeps the app's fast-click guard from dropping a tap that
        // follows an earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = row(list, title);
        // The row's left and top are relative to the list, so this point is the row's centre in
        // the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a click, well short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aQuizVoteIsPostedAndShowsTheResult() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, R.id.url_select);
        await(() -> ids(list).size() == 5);
        View quiz = row(list, "你最喜欢哪种火锅？");
        assertEquals("红汤", ((TextView) quiz.findViewById(R.id.btn_quiz_option1)).getText().toString());
        // The result shows as soon as the option is clicked, before the server answers.
        quiz.findViewById(R.id.btn_quiz_option1).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.ll_quiz_result).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.ll_quiz_option).getVisibility());
        // The vote reaches the server asynchronously, so the log is awaited rather than checked at
        // once.
        await(() -> SERVER.log.contains("CountSimple {QuizId=q1, Option=红汤}"));
    }

    @Test
    public void aVideoStartIsCountedAndItsShareOpensThePanel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_page_tab_video).performClick();
        // Idling lets the video fragment attach, so its view exists before `list(Fragment, int)`
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(fragment(main, VideoFragment.class), R.id.url_channel);
        await(() -> ids(list).size() == 5);
        View video = row(list, "萌宠视频合集");
        TanziVideoPlayer player = video.findViewById(R.id.tvp_item_video_news);
        // Every media source gets a 60-second duration, so `ShadowMediaPlayer` can prepare
        // whatever URL the player sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        player.startButton.performClick();
        // on a mobile network the player asks first; then the display hands it a surface
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JCMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // The counted id is expected to be the second news in the list.
        String newsId = ((NewsAdapter) list.getAdapter()).getNewsList().get(1).getNewsId();
        await(() -> SERVER.log.contains("StatCount {NewsId=" + newsId + "}"));
        // Releasing the player keeps its static state from reaching the share check or later
        // tests.
        JCVideoPlayer.releaseAllVideos();

        video.findViewById(R.id.iv_item_video_news_share).performClick();
        // Two seconds lets the share panel's opening run before its state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.canCancelShare());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_share_weixin).getVisibility());
        main.onBackPressed();
        // After back the panel needs the same two seconds to close before `canCancelShare()` turns
        // false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!main.canCancelShare());
    }

    @Test
    public void onWifiAVideoAdInViewPlaysAfterTenSecondsButNotWhileTheScreenIsPaused() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = list(main, R.id.url_select);
        await(() -> ids(list).size() == 5);
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Autoplay of the video ad is checked on Wi-Fi, so the active network is set to a
        // connected Wi-Fi one.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // `LayersTest.call` returns what the listener receives; here that is the VAST video
        // fetched from the server's infeed path.
        PlistVideoData ad = LayersTest.call(l -> new NewsModel(199, null).requestPlistVideoData(new HashMap<>(), SERVER.url() + "video/vast/?infeed", l));
        // Sets this ad's article type and id; the lookup of `pvp_item_plista_video_news` below
        // depends on the adapter binding it to that row.
        ad.setArticleType(1111);
        ad.setNewsId("plista_video_ad");
        // A copy with the ad in front replaces the home fragment's list through `addNews`.
        List<News> news = new ArrayList<>(((NewsAdapter) list.getAdapter()).getNewsList());
        news.add(0, ad);
        ViewPager pager = main.findViewById(R.id.vp_home);
        ((NewsFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).addNews(news, true);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        // After the jump, a one-pixel smooth scroll dispatches scroll events to the list's
        // listeners.
        list.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PlistaVideoPlayer player = main.findViewById(R.id.pvp_item_plista_video_news);
        // Gives the ad's source a 60-second duration so it can be prepared once play starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

        controller.pause();
        // Eleven seconds passes the ten-second delay; while paused, the player must still be in
        // its normal state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        controller.resume();
        // After resume another eleven seconds must have moved the player out of its normal state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(player.currentState != JCVideoPlayer.CURRENT_STATE_NORMAL);
        JCVideoPlayer.releaseAllVideos();
    }

    @Test
    public void headerBannerOpensItsNewsAndReselectingTheTabRefreshes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, R.id.url_select);
        await(() -> ids(list).size() == 5);
        shadowOf(main).clearNextStartedActivities();
        ViewPager banner = main.findViewById(R.id.vp_news_header);
        // Clicking the banner's current page opens that news; article 1001 is the first header
        // item.
        banner.getChildAt(banner.getCurrentItem()).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertTrue(detail.getStringExtra("URL"), detail.getStringExtra("URL").endsWith("article/1001.html"));
        // a shorter header list leaves as many pages; an indicator made in code follows the pager
        View header = banner;
        // Walks up from the pager to the enclosing `NewsHeader`.
        while (!(header instanceof NewsHeader)) {
            header = (View) header.getParent();
        }
        ((NewsHeader) header).setNewsHeaderData(List.of((News) banner.getChildAt(banner.getCurrentItem()).getTag()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getAdapter().getCount());
        assertEquals(1, banner.getChildCount());
        // The indicator is built in code and attached to the banner. `computeScroll()` runs its
        // scroll handling against the one-page adapter.
        NumberPageIndicator numbers = new NumberPageIndicator(main);
        numbers.setAdapter(banner.getAdapter());
        numbers.setViewPager(banner);
        numbers.computeScroll();

        // Counts home requests so far; reselecting the home tab must add one.
        int requests = (int) SERVER.log.stream().filter(line -> line.startsWith("HomePage")).count();
        main.findViewById(R.id.ll_main_page_tab_home).performClick();
        await(() -> SERVER.log.stream().filter(line -> line.startsWith("HomePage")).count() > requests);
        // After the refresh both lists are back to their server sizes: 5 news and a banner of 2
        // pages.
        await(() -> ids(list).size() == 5);
        await(() -> banner.getAdapter().getCount() == 2);
    }

    @Test
    public void recreatedMainScreenStartsAgainOnHomeAndSwitchesTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.ll_main_page_tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // `recreate()` destroys the activity and builds a new one, which starts again on the home
        // tab.
        MainActivity main = controller.recreate().get();
        ViewGroup tabs = main.findViewById(R.id.fl_main_container);
        // Only the home fragment sits in the container after recreation.
        assertEquals(1, tabs.getChildCount());
        main.findViewById(R.id.ll_main_page_tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting find adds its fragment next to home, giving two children.
        assertEquals(2, tabs.getChildCount());
        assertTrue(fragment(main, FindFragment.class).isVisible());
    }

    @Test
    public void findTabOpensItsBannerCategoriesAndSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_page_tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FindFragment find = (FindFragment) fragment(main, FindFragment.class);
        RecyclerView list = list(find, R.id.url_find);
        await(() -> ids(list).size() == 5);
        assertEquals("本周热点一", ((NewsAdapter) list.getAdapter()).getNewsList().get(0).getNewsTitle());
        shadowOf(main).clearNextStartedActivities();
        find.getView().findViewById(R.id.iv_header_find_frag_banner).performClick();
        assertEquals(DetailActivity.class.getName(), startedActivity(main));
        // Idling after the banner's activity start lets that click settle before the next view is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        find.getView().findViewById(R.id.tv_find_header_bagua).performClick();
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        // The category shortcut opens `ChannelActivity` with channel 3, the same channel the
        // channel-page test loads.
        assertEquals(3, channel.getIntExtra("channel", -1));

        EditText search = find.getView().findViewById(R.id.et_find_search);
        search.setText("火锅");
        // The IME search action on the field starts the search and shows the search fragment
        // inside `FindFragment`.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find.isSearchFragmentShowOn());
        RecyclerView results = list(find, R.id.url_search);
        await(() -> ids(results).size() == 3);
        // Back closes the search fragment and leaves the find tab in place.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!find.isSearchFragmentShowOn());

        search.setText("没有这个词");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // A term with no matches shows the no-result view instead of a list.
        await(() -> find.getView().findViewById(R.id.ll_search_no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void specialTopicLinksOpenArticlesAndItsMoreMenuReports() {
        // A `News` built by hand opens the page, so its id and content URL are known here.
        News topic = new News();
        topic.setNewsId("1014");
        topic.setNewsTitle("城市专题：冬日成都");
        topic.setContentUrl(SERVER.url() + "article/1014.html");
        Activity page = Robolectric.buildActivity(SpecialTopicActivity.class,
                new Intent().putExtra("newsTopic", topic)).setup().get();
        // The page puts its `WebView` in as the container's first child.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_special_topic_container)).getChildAt(0);
        assertEquals(topic.getContentUrl(), shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        String link = SERVER.url() + "article/1001.html";
        // Returning true means the page handled the link itself by starting `DetailActivity` with
        // that URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(link, detail.getStringExtra("URL"));

        page.findViewById(R.id.tv_white_title_bar_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_more_report).performClick();
        // The report is answered asynchronously; the toast text marks success, and the logged
        // request carries the topic's id 1014.
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SERVER.log.contains("AddReportPost {postid=1014}"));
        // Checks that `WaitDialog` shows the text given to `setWaitText` in its text view.
        WaitDialog wait = new WaitDialog(page);
        wait.setWaitText("请稍等");
        wait.show();
        assertEquals("请稍等", ((TextView) wait.findViewById(R.id.tv_dialog_wait_text)).getText().toString());
        wait.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_white_title_bar_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_more_share).performClick();
        // After choosing share from the more menu, two seconds lets the panel open so
        // `canCancelShare()` is true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((SpecialTopicActivity) page).canCancelShare());
    }
}
