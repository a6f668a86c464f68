/*
 * Exercises the interest picker and the events list through Robolectric against the stub server.
 * The picker tests set TanziConfig's interest and newFeatureList before building the activity, so
 * they choose between a first visit and a later one. Tiles are tapped with tap, which also
 * advances the main looper 700 ms, and each test then checks the stored interest string, the
 * button label and where the screen goes. The events test scrolls to trigger paging and uses pull,
 * which sets the refresh layout spinning and calls its listener read by reflection.
 */
package com.pelrolio.tanzi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.ui.activity.ActivitiesActivity;
import com.pelrolio.tanzi.ui.activity.InterestActivity;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static com.pelrolio.tanzi.AccountTest.click;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StartTest.texts;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The interest picker and the events (activities) list, against the stubs/ server. */
@RunWith(StubServerRunner.class)
public class InterestAndActivitiesTest {

    /** Taps the view, then lets the tile's double-tap guard and animation time pass. */
    private static void tap(View view) {
        // performClick runs the tile's listener at once, then 700 ms of looper time passes, so the
        // next tap is not taken as a double tap.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void pickedInterestsAreKeptSentAndTheMainPageFollows() {
        TanziConfig config = TanziConfig.getInstance();
        // Clearing both fields makes this a first visit: no interest has been chosen and the
        // interest feature has not been seen.
        config.interest = null;
        config.newFeatureList = null;
        Activity page = Robolectric.buildActivity(InterestActivity.class).setup().get();
        ViewGroup tiles = page.findViewById(R.id.iv_interest);
        TextView skip = page.findViewById(R.id.tv_interest_skip);
        // The tiles are tapped out of order, 2 and then 0, yet the stored value is "0,2", in index
        // order.
        tap(tiles.getChildAt(2));
        tap(tiles.getChildAt(0));
        // Once something is picked on a first visit, the skip label turns into the start-reading
        // text.
        assertEquals("开始阅读吧", skip.getText().toString());
        assertEquals("0,2", config.interest);

        // Only log entries added after this point are searched, so earlier tests' lines cannot
        // match.
        int before = SERVER.log.size();
        click(page, R.id.tv_interest_skip);
        await(() -> SERVER.log.stream().skip(before).anyMatch("interests 0,2"::equals));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // The feature is now marked as seen, so the next visit counts as a later one.
        assertTrue(config.hasFeature("interest"));
    }

    @Test
    public void interestsOnceChosenAreShownAndALaterVisitOnlyCloses() {
        TanziConfig config = TanziConfig.getInstance();
        // A later visit with tiles 1 and 3 already chosen.
        config.interest = "1,3";
        config.newFeatureList = "interest";
        Activity page = Robolectric.buildActivity(InterestActivity.class).setup().get();
        ViewGroup tiles = page.findViewById(R.id.iv_interest);
        // Tile 3 opens with its selection mark showing, taken from the stored string.
        assertEquals(View.VISIBLE, tiles.getChildAt(3).findViewById(R.id.iv_item_interest_select).getVisibility());
        // Tapping a chosen tile unselects it, leaving "1", and the label becomes a confirm.
        tap(tiles.getChildAt(3));
        assertEquals("1", config.interest);
        assertEquals("确定", ((TextView) page.findViewById(R.id.tv_interest_skip)).getText().toString());
        // Unselecting the last chosen tile turns the label into a cancel.
        tap(tiles.getChildAt(1));
        assertEquals("取消", ((TextView) page.findViewById(R.id.tv_interest_skip)).getText().toString());
        click(page, R.id.tv_interest_skip);
        // On a later visit the button only finishes the page and starts no other screen.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }

    /**
     * Pulls the list to refresh. The pull-to-refresh layout tells its listener when its spinner
     * animation ends, which needs frames drawn on a screen, so the listener is told here.
     */
    private static void pull(UltimateRecyclerView list) throws ReflectiveOperationException {
        // mListener is private in SwipeRefreshLayout, so it is read by reflection from the layout
        // at the list's first child and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) list.getChildAt(0)).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getChildAt(0))).onRefresh();
    }

    @Test
    public void activitiesListShowsTheAdThenLoadsMoreAndRefreshes() throws ReflectiveOperationException {
        Activity page = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        UltimateRecyclerView list = page.findViewById(R.id.url_activities);
        RecyclerView recycler = list.mRecyclerView;
        // The first page of events has arrived once "活动1" has a row.
        await(() -> texts(recycler, R.id.tv_item_activities_title).contains("活动1"));
        // The list's first row is the ad header. Its click starts an activity whose data URI is
        // the ad's article URL.
        View header = recycler.getChildAt(0);
        assertNotNull(header.findViewById(R.id.iv_header_activities_img));
        header.performClick();
        assertEquals(SERVER.url() + "article/1002.html", shadowOf(page).getNextStartedActivity().getDataString());

        // Scrolling far past the end triggers load-more. The expected count of 9 is the ad, all 7
        // events and the load-more row.
        recycler.scrollBy(0, 10_000);
        await(() -> recycler.getAdapter().getItemCount() == 1 + 7 + 1); // the ad, the events, the load-more row
        recycler.scrollBy(0, 10_000);
        // The next load-more gets the server's end-of-list reply and the footer row is removed, so
        // 8 rows remain.
        await(() -> recycler.getAdapter().getItemCount() == 1 + 7); // no more: the load-more row goes
        assertTrue(texts(recycler, R.id.tv_item_activities_title).contains("活动7"));

        // Scrolls back to the top before refreshing, as a real pull starts from there.
        recycler.scrollToPosition(0);
        pull(list);
        // The refresh drops the loaded pages and shows only the first again: the ad, 5 events and
        // the load-more row, 7 rows in all.
        await(() -> recycler.getAdapter().getItemCount() == 1 + 5 + 1); // a page and the load-more row
        assertEquals(List.of("活动1", "活动2"), texts(recycler, R.id.tv_item_activities_title).subList(0, 2));
    }
}
