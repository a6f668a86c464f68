/*
 * Drives the old favourites grid, the search screen and the guide pager as real Robolectric
 * activities against the stub server. To force a failed first load, SERVER.down is set and then
 * reset in a finally block, so later steps and tests meet a live server again. touch and swipe
 * build raw MotionEvents and dispatch them, so the pull-to-refresh view and pager handle genuine
 * gestures. Favourites are seeded through DetailModel requests and read back through CollectModel,
 * so the test checks server state as well as what the screen shows.
 */
package com.pelrolio.tanzi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.ActionResult;
import com.pelrolio.tanzi.model.CollectModel;
import com.pelrolio.tanzi.model.DetailModel;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.FavoriteActivity;
import com.pelrolio.tanzi.ui.activity.GuideActivity;
import com.pelrolio.tanzi.ui.activity.SearchActivity;
import com.pelrolio.tanzi.ui.adapter.NewsAdapter;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.pelrolio.tanzi.LayersTest.call;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old generation's favourites, search and guide screens against the stubs/ server's old API. */
@RunWith(StubServerRunner.class)
public class OldScreensTest {

    /**
     * Sends one event at x 100, with down time and event time both now. The event is recycled
     * after dispatch because obtain takes it from a shared pool.
     */
    static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void favouritesGridPagesUpOpensAnItemAndDeletesTheSelected() {
        AccountTest.register("13600000013", "123456");
        // Ids 1011 to 1021 inclusive make 11 favourites: one more than the first page of 10
        // asserted below, so a second page holds only 1011.
        for (int id = 1011; id <= 1021; id++) {
            String newsId = String.valueOf(id);
            call((OnRequestListener<BaseData<Object>> l) -> new DetailModel().collectNews(newsId, l));
        }
        // The first load fails with the server down and shows the no-network view. The finally
        // block restores the server even if the await times out.
        SERVER.down = true;
        FavoriteActivity activity;
        try {
            activity = Robolectric.buildActivity(FavoriteActivity.class, FavoriteActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
            // Advances the main looper's clock by 300 ms so delayed posts run before the view is
            // checked.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
            await(() -> activity.findViewById(R.id.view_no_network).getVisibility() == View.VISIBLE);
        } finally {
            SERVER.down = false;
        }
        // The reload after the server returns fills the first page. 1021, the last one collected,
        // sits first, so the list runs newest to oldest.
        activity.findViewById(R.id.bt_reload).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup grid = activity.findViewById(R.id.favorite_grid_layout);
        await(() -> grid.getChildCount() == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.view_no_network).getVisibility());
        assertEquals(1021L, ((NewsItem) grid.getChildAt(0).getTag()).id);

        PullToRefreshScrollView pull = activity.findViewById(R.id.favorite_pull);
        // Scrolling to the grid's bottom makes the drag from y 400 to y 100 a 300-pixel pull-up
        // that asks for the next page.
        pull.getRefreshableView().scrollTo(0, grid.getHeight());
        // a pull-up the server refuses (its answer given in place of the loader's) leaves page 1 to the next pull-up
        touch(pull, MotionEvent.ACTION_DOWN, 400);
        touch(pull, MotionEvent.ACTION_MOVE, 100);
        touch(pull, MotionEvent.ACTION_UP, 100);
        // The refusal, code 1 with its message, is handed to onLoadFinished as if the loader had
        // answered. The screen must toast the message and not advance its page.
        ActionResult refused = new ActionResult();
        refused.code = 1;
        refused.message = "服务器繁忙";
        activity.onLoadFinished(new Loader<>(activity), refused);
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        // The second pull-up must ask for the same page again, so the eleventh child is 1011, the
        // oldest favourite.
        touch(pull, MotionEvent.ACTION_DOWN, 400);
        touch(pull, MotionEvent.ACTION_MOVE, 100);
        touch(pull, MotionEvent.ACTION_UP, 100);
        await(() -> grid.getChildCount() == 11);
        assertEquals(1011L, ((NewsItem) grid.getChildAt(10).getTag()).id);

        NewsItem first = (NewsItem) grid.getChildAt(0).getTag();
        // A plain tap opens DetailActivity with the item's uri as its URL extra.
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.uri, detail.getStringExtra(DetailActivity.URL));

        // The long press starts selection. After the two clicks, items 0 and 1 (1021 and 1020) are
        // marked, as the nine remaining children and the server check below confirm.
        grid.getChildAt(0).performLongClick();
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        shadowOf(activity).clickMenuItem(R.id.cancel_favorite);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> grid.getChildCount() == 9);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // Refetching from the server proves both ids were removed there, not only from the grid.
        for (News news : call(new CollectModel()::requestCollectNews).getData().getNewsList()) {
            assertFalse(news.getNewsId(), news.getNewsId().equals("1021") || news.getNewsId().equals("1020"));
        }
    }
    /** The hot-word button of that word. */
    static Button hotWord(Activity search, String word) {
        // Each child of the flow layout is cast to Button and matched on its exact text. No match
        // throws an AssertionError naming the word, so a missing word fails the test.
        ViewGroup flow = search.findViewById(R.id.flow);
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (((Button) flow.getChildAt(i)).getText().toString().equals(word)) {
                return (Button) flow.getChildAt(i);
            }
        }
        throw new AssertionError("no hot word " + word);
    }

    @Test
    public void hotWordsAreShownAndKeptAndAWordOrTheBoxSearches() {
        Activity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        SharedPreferences kept = search.getSharedPreferences("HotWords", 0);
        // The kept preferences hold the word count under "size" and the words under "p_0" onward.
        // The wait lasts until at least one fetched word is saved, and the first button must then
        // show p_0.
        await(() -> kept.getInt("size", 0) > 0);
        assertEquals(kept.getString("p_0", null), ((Button) ((ViewGroup) search.findViewById(R.id.flow)).getChildAt(0)).getText().toString());
        // Tapping a word hides the hot-word panel and runs the search, which returns three results
        // led by a title containing the word.
        hotWord(search, "火锅").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, search.findViewById(R.id.hot_words).getVisibility());
        RecyclerView results = ((UltimateRecyclerView) search.findViewById(R.id.url_search)).mRecyclerView;
        await(() -> NewsListsTest.ids(results).size() == 3);
        assertTrue(((NewsAdapter) results.getAdapter()).getNewsList().get(0).getNewsTitle().contains("火锅"));

        // A second screen opened with the server down toasts a network failure. hotWord still
        // finds the word, so the buttons come from the kept preferences, not from a fresh fetch.
        SERVER.down = true;
        Activity again;
        try {
            again = Robolectric.buildActivity(SearchActivity.class, SearchActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
            await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            SERVER.down = false;
        }
        hotWord(again, "火锅");
        EditText box = again.findViewById(R.id.search_src_text);
        box.setText("地铁");
        // Acts as the keyboard's search key on the typed text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(getMainLooper()).idle();
        RecyclerView found = ((UltimateRecyclerView) again.findViewById(R.id.url_search)).mRecyclerView;
        await(() -> NewsListsTest.ids(found).size() > 0);
        assertTrue(((NewsAdapter) found.getAdapter()).getNewsList().get(0).getNewsTitle().contains("地铁"));
    }
    /** A finger drawn from (x0, y0) to (x1, y1) in steps, as a swipe. */
    static void swipe(View view, float x0, float y0, float x1, float y1) {
        // Sends six events 20 ms apart: a down at the start, moves at quarter steps, and an up
        // repeating the end point. For 300 to 100 on x, that gives 300, 250, 200, 150, 100, 100.
        long start = SystemClock.uptimeMillis();
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // min(step, 4) / 4 reaches 1 at step 4, so the move at step 4 and the up at step 5
            // both land on (x1, y1).
            float at = Math.min(step, 4) / 4f;
            MotionEvent event = MotionEvent.obtain(start, start + step * 20, action, x0 + (x1 - x0) * at, y0 + (y1 - y0) * at, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs queued main-looper work so the pager has settled before the caller reads its item.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void guidePagesStandOneUnderTheOtherAndTurnUpAndDown() {
        Activity guide = Robolectric.buildActivity(GuideActivity.class, GuideActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pager = guide.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The child laid out right of x 0 is the second page. Its translation must bring it to top
        // = pager height and left = 0, placing it directly below the first page.
        View second = pager.getChildAt(0).getLeft() > 0 ? pager.getChildAt(0) : pager.getChildAt(1);
        assertEquals(pager.getHeight(), second.getTranslationY() + second.getTop(), 1f);
        assertEquals(0f, second.getTranslationX() + second.getLeft(), 1f);
        // A sideways swipe keeps page 0. An upward swipe turns to page 1 and a downward swipe
        // returns to page 0.
        swipe(pager, 300, 200, 100, 200);
        assertEquals(0, pager.getCurrentItem());
        swipe(pager, 100, 400, 100, 50);
        assertEquals(1, pager.getCurrentItem());
        swipe(pager, 100, 50, 100, 400);
        assertEquals(0, pager.getCurrentItem());
    }
}
