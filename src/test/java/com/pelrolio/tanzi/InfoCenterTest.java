/*
 * Drives the message centre screen through Robolectric against the stub server, opened with a type
 * extra of 0 (replies to my comments), 1 (praises of my comments) or 2 (notices). Each test builds
 * its server data first, posting or praising under one account and switching accounts with login,
 * then logs back in as the viewer, opens the screen with open and pumps the main looper with await
 * until the expected rows appear. pull imitates a finger's refresh gesture and then fires the
 * spinner's animation end by reflection. emptyView reads the list's last child. The order of
 * logins matters, because each request is made as whoever logged in last.
 */
package com.pelrolio.tanzi;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.InfoCenterActivity;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static com.pelrolio.tanzi.CommentTest.contents;
import static com.pelrolio.tanzi.CommentTest.login;
import static com.pelrolio.tanzi.CommentTest.post;
import static com.pelrolio.tanzi.CommentTest.praise;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message centre (InfoCenterActivity, opened from the Mine tab with type 0, 1 or 2) against the stubs/ server. */
@RunWith(StubServerRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class InfoCenterTest {

    /**
     * setup drives the activity to resumed and visible, so its views can be looked up as soon as
     * this returns; list rows come from network replies and still need await.
     */
    static InfoCenterActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoCenterActivity.class)
                .putExtra(InfoCenterActivity.INFO_CENTER, type);
        return Robolectric.buildActivity(InfoCenterActivity.class, intent).setup().get();
    }

    /**
     * Pulls the list down from its top, as a finger does to refresh it. Robolectric draws no
     * frames, so the end of the spinner's animation, where the layout calls its refresh listener,
     * is told to the spinner by hand.
     */
    static void pull(UltimateRecyclerView list) throws ReflectiveOperationException {
        // Every event uses the same time stamp. The moves go in 20 px steps from y 60 to y 800,
        // which is 38 moves after the down at y 50, so the whole pull is 750 px long.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 800; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 800, 0));
        // The list's first child is taken as the swipe-refresh layout; the notice test casts the
        // same child to SwipeRefreshLayout.
        ViewGroup layout = (ViewGroup) list.getChildAt(0);
        // The spinner is whichever of the layout's first two children still carries an animation
        // after the release. If the first child has none, the second is used without being
        // checked.
        View spinner = layout.getChildAt(0).getAnimation() != null ? layout.getChildAt(0) : layout.getChildAt(1);
        // onAnimationEnd is protected on View, so it is reached by reflection. Looking it up on
        // View.class works even when the spinner is a subclass.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);
    }

    /** The texts of the empty view (the list's last child) while it shows. */
    static List<String> emptyView(UltimateRecyclerView list) {
        // The empty view is assumed to be the list's last child. While it is not VISIBLE an empty
        // list is returned, which the callers' await reads as not yet shown.
        View empty = list.getChildAt(list.getChildCount() - 1);
        return empty.getVisibility() == View.VISIBLE ? StartTest.texts(empty, 0) : List.of();
    }

    @Test
    public void myRepliesAreTheRepliesToMyCommentsPagedAndRefreshed() throws Exception {
        // Account 620 posts a top-level comment (parent "0") on news 1041, and account 621 then
        // replies to it six times.
        login("13600000620");
        Comment mine = post("1041", "我的评论", "0");
        login("13600000621");
        for (int i = 1; i <= 6; i++) {
            post("1041", "回复" + i, mine.getCommentId());
        }
        login("13600000620");
        InfoCenterActivity activity = open(0);
        assertEquals("评论", ((TextView) activity.findViewById(R.id.tv_black_title_bar_title)).getText().toString());
        // In the replies mode the comment edit bar stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_comment_edit_bar).getVisibility());
        UltimateRecyclerView list = activity.findViewById(R.id.urv_comment_list);
        // Rows arrive asynchronously, so all six are waited for before the order is compared; the
        // expected order is newest first.
        await(() -> contents(list.mRecyclerView).size() == 6);
        assertEquals(List.of("回复6", "回复5", "回复4", "回复3", "回复2", "回复1"), contents(list.mRecyclerView));

        // The seventh reply is made under the replier's account. The viewer logs back in before
        // the pull, so the refresh is requested as the comment's owner.
        login("13600000621");
        post("1041", "回复7", mine.getCommentId());
        login("13600000620");
        pull(list);
        // Waiting for both the new head and the oldest reply means the full seven-row result is
        // compared, not a list that is still being filled.
        await(() -> contents(list.mRecyclerView).get(0).equals("回复7") && contents(list.mRecyclerView).contains("回复1"));
        assertEquals(List.of("回复7", "回复6", "回复5", "回复4", "回复3", "回复2", "回复1"), contents(list.mRecyclerView));
    }

    @Test
    public void praisesOfMyCommentsArePagedAndRefreshed() throws Exception {
        // Account 623 posts seven top-level comments on news 1040, and account 624 praises the
        // first six of them.
        login("13600000623");
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            ids.add(post("1040", "被赞" + i, "0").getCommentId());
        }
        login("13600000624");
        for (int i = 0; i < 6; i++) {
            praise(ids.get(i));
        }
        login("13600000623");
        InfoCenterActivity activity = open(1);
        assertEquals("赞", ((TextView) activity.findViewById(R.id.tv_black_title_bar_title)).getText().toString());
        UltimateRecyclerView list = activity.findViewById(R.id.urv_praise);
        await(() -> StartTest.texts(list.mRecyclerView, R.id.tv_item_praise_content).size() == 6);
        assertEquals(List.of("被赞6", "被赞5", "被赞4", "被赞3", "被赞2", "被赞1"), StartTest.texts(list.mRecyclerView, R.id.tv_item_praise_content));
        // The newest praise's row names the praiser; the expected nickname is built from the last
        // four digits of 624's phone.
        assertEquals("用户0624", StartTest.texts(list.mRecyclerView, R.id.tv_item_praise_nickname).get(0));

        // A third account praises the seventh comment, so after the refresh both the top row and
        // its nickname change.
        login("13600000625");
        praise(ids.get(6));
        login("13600000623");
        pull(list);
        await(() -> StartTest.texts(list.mRecyclerView, R.id.tv_item_praise_content).get(0).equals("被赞7")
                && StartTest.texts(list.mRecyclerView, R.id.tv_item_praise_content).contains("被赞1"));
        assertEquals(List.of("被赞7", "被赞6", "被赞5", "被赞4", "被赞3", "被赞2", "被赞1"),
                StartTest.texts(list.mRecyclerView, R.id.tv_item_praise_content));
        assertEquals("用户0625", StartTest.texts(list.mRecyclerView, R.id.tv_item_praise_nickname).get(0));
    }

    @Test
    public void noticesArePagedOpenTheirNewsAndClearTheNewNoticeDot() throws Exception {
        login("13600000626");
        TanziConfig config = TanziConfig.getInstance();
        // Sets a pending notice flag with messageId 0 and saves it, so the Mine tab opens with its
        // new-notice dot shown.
        config.hasMessage = true;
        config.messageId = 0;
        config.save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_page_tab_more).performClick();
        // Idling runs the work posted by the tab switch before the dot is read.
        shadowOf(Looper.getMainLooper()).idle();
        View dot = main.findViewById(R.id.v_mine_notice_new);
        assertEquals(View.VISIBLE, dot.getVisibility());

        InfoCenterActivity activity = open(2);
        assertEquals("通知", ((TextView) activity.findViewById(R.id.tv_black_title_bar_title)).getText().toString());
        UltimateRecyclerView list = activity.findViewById(R.id.urv_notice);
        List<String> all = List.of("通知1", "通知2", "通知3", "通知4", "通知5", "通知6", "通知7");
        // the list's end (no load-more row): page two's "no more" reply came before the pull
        await(() -> list.mRecyclerView.getAdapter().getItemCount() == 7);
        assertEquals(all, StartTest.texts(list.mRecyclerView, R.id.tv_item_notice_title));
        // The dot belongs to the MainActivity built earlier. It is hidden once the notices are
        // shown, with no touch on that activity.
        assertEquals(View.GONE, dot.getVisibility());

        pull(list);
        // A row count of 7 alone would already hold before the refresh, so the spinner also has to
        // stop before the list is compared.
        await(() -> !((SwipeRefreshLayout) list.getChildAt(0)).isRefreshing()
                && StartTest.texts(list.mRecyclerView, R.id.tv_item_notice_title).size() == 7);
        assertEquals(all, StartTest.texts(list.mRecyclerView, R.id.tv_item_notice_title));

        // The first notice's news area opens DetailActivity, with the article URL built on the
        // stub server's base URL.
        list.mRecyclerView.getChildAt(0).findViewById(R.id.fl_item_notice_news).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(SERVER.url() + "article/1001.html", detail.getStringExtra(DetailActivity.URL));
    }

    @Test
    public void withNothingForMeTheRepliesAndPraisesShowTheirEmptyViews() {
        // Account 627 has no comments and no praises, so both the reply list and the praise list
        // show their empty views.
        login("13600000627");
        UltimateRecyclerView replies = open(0).findViewById(R.id.urv_comment_list);
        await(() -> !emptyView(replies).isEmpty());
        assertEquals(List.of("暂无回复"), emptyView(replies));
        UltimateRecyclerView praises = open(1).findViewById(R.id.urv_praise);
        await(() -> !emptyView(praises).isEmpty());
        assertEquals(List.of("暂无点赞"), emptyView(praises));
    }
}
