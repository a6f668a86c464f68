/*
 * Hosts fragments from the older version in a bare `FragmentActivity` and drives them against the
 * test server. The tall screen qualifier gives the lists room to lay out their rows. `host`
 * commits the fragment synchronously, so its views can be found once it returns. `tap` idles past
 * the click guards, clicks, then runs what the click posted. `texts` reads the texts of one view
 * id across the rows of the `rv_my_message` list. Server state is set up with `CommentTest`'s
 * login, post and praise, switching users between steps; the likes test posts as one user, praises
 * as another, then signs back in as the first.
 */
package com.pelrolio.tanzi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.entity.MessageEntity;
import com.pelrolio.tanzi.http.cookie.CookieManager;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.adapter.InfoCenterViewHolder;
import com.pelrolio.tanzi.ui.fragment.AdActionFragment;
import com.pelrolio.tanzi.ui.fragment.CommentOpFragment;
import com.pelrolio.tanzi.ui.fragment.MessageFragment;
import com.pelrolio.tanzi.ui.fragment.MyLikeFragment;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.pelrolio.tanzi.CommentTest.login;
import static com.pelrolio.tanzi.CommentTest.post;
import static com.pelrolio.tanzi.CommentTest.praise;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's fragments (no screen of the code hosts them) in a plain FragmentActivity, against the stubs/ server. */
@RunWith(StubServerRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class OldFragmentsTest {

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `commitNow` creates the fragment's view before returning, so callers can look up its
        // views straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Taps a view once the fast-click guards (ClickUtil's 500 ms, ButterKnife's debounce) let it through. */
    static void tap(View view) {
        // 600 ms is more than the 500 ms guard, so a tap right after an earlier one is not
        // dropped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Idling after the click runs the work it posted before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    static List<String> texts(FragmentActivity activity, int id) {
        // Both `MessageFragment` and `MyLikeFragment` are read through `rv_my_message`, as the
        // likes tests rely on.
        return StartTest.texts(((UltimateRecyclerView) activity.findViewById(R.id.rv_my_message)).mRecyclerView, id);
    }

    @Test
    public void messagesLoadPageByPageAndOneOpensItsArticle() {
        // Each test signs in as its own phone number, so server data from other tests does not mix
        // in.
        login("13600000640");
        FragmentActivity activity = host(new MessageFragment());
        UltimateRecyclerView list = activity.findViewById(R.id.rv_my_message);
        // five a page: the second page comes with the load-more row, the empty third ends the list
        await(() -> list.mRecyclerView.getAdapter().getItemCount() == 7);
        assertEquals(List.of("通知1", "通知2", "通知3", "通知4", "通知5", "通知6", "通知7"), texts(activity, R.id.txt_title));

        // Tapping a message's news block opens `DetailActivity` on that news's article URL.
        tap(list.mRecyclerView.getChildAt(0).findViewById(R.id.lay_news_content));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(SERVER.url() + "article/1001.html", detail.getStringExtra(DetailActivity.URL));

        // the row, once its picture is in, bound to a message with news but no picture
        View row = list.mRecyclerView.getChildAt(0);
        ImageView picture = row.findViewById(R.id.img_news);
        // Waits until the image loader has replaced the placeholder, so the rebind below has a
        // real picture to clear.
        await(() -> picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.bg_image_foreground);
        MessageEntity message = new MessageEntity();
        message.setNewsTitle("无图的新闻");
        ((InfoCenterViewHolder) list.mRecyclerView.getChildViewHolder(row)).bindData(message);
        assertEquals(R.drawable.bg_image_foreground, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likesOfMyCommentsShowWhoLikedThem() {
        login("13600000641");
        // User 641 comments on news 1040 and user 642 likes that comment; the list is then read
        // back as 641.
        String id = post("1040", "被赞的评论", "0").getCommentId();
        login("13600000642");
        praise(id);
        login("13600000641");
        FragmentActivity activity = host(new MyLikeFragment());
        await(() -> texts(activity, R.id.txt_content).size() == 1);
        assertEquals(List.of("被赞的评论"), texts(activity, R.id.txt_content));
        // Each like row shows the comment that was liked and the nickname of the user who liked
        // it.
        assertEquals(List.of("用户0642"), texts(activity, R.id.txt_nickname));
    }

    @Test
    public void offlineWithNothingLoadedTheLikesOfferARetry() {
        HttpUrl server = HttpUrl.get(SERVER.url());
        // An empty token cookie with `Max-Age=0` removes the saved token, so the first request
        // goes out signed out.
        CookieManager.getInstance().saveCookies(List.of(Cookie.parse(server, "token=; Max-Age=0; Path=/")), server);
        FragmentActivity activity = host(new MyLikeFragment());
        // the first request is out (signed out, it fails); the network goes before its answer
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network info is kept so it can be restored for the retry.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        View content = activity.findViewById(android.R.id.content);
        await(() -> {
            // Each poll idles 100 ms so timed callbacks can run while waiting for the retry text.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return StartTest.texts(content, 0).contains("网络不给力，点击重试");
        });

        shadowOf(network).setActiveNetworkInfo(online);
        login("13600000643");
        // the library's views lie over the list, in the frame put around it
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.rv_my_message).getParent();
        // The frame's last child is the topmost of the library's views; tapping it starts the
        // retry.
        tap(frame.getChildAt(frame.getChildCount() - 1));
        await(() -> StartTest.texts(content, 0).contains("暂无赞"));
        // After a successful retry the empty-state text replaces the retry prompt.
        assertFalse(StartTest.texts(content, 0).contains("网络不给力，点击重试"));
    }

    /** Collects what CommentOpFragment posts; nothing in the code subscribes to these codes. */
    public static class Posted {
        /**
         * Holds event codes in the order they were posted.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventCenter<?> event) {
            codes.add(event.getEventCode());
        }
    }

    @Test
    public void commentOpPostsReplyCopyAndReportAndATapBesideClosesIt() {
        CommentOpFragment fragment = new CommentOpFragment();
        FragmentActivity activity = host(fragment);
        Posted posted = new Posted();
        // `EventBus.getDefault()` is shared across tests, so `finally` unregisters the subscriber
        // even when an assertion fails.
        EventBus.getDefault().register(posted);
        try {
            tap(activity.findViewById(R.id.bt_reply));
            tap(activity.findViewById(R.id.bt_copy));
            tap(activity.findViewById(R.id.bt_report));
            // Each button posts its own view id as the event code, in tap order.
            assertEquals(List.of(R.id.bt_reply, R.id.bt_copy, R.id.bt_report), posted.codes);
            // Tapping the container around the buttons removes the fragment.
            tap(activity.findViewById(R.id.lay_comment_op));
            assertFalse(fragment.isAdded());
        } finally {
            EventBus.getDefault().unregister(posted);
        }
    }

    @Test
    public void adActionBackLeavesTheAdPage() {
        FragmentActivity activity = host(new AdActionFragment());
        // The back button of the ad page finishes its host activity.
        tap(activity.findViewById(R.id.fab_back));
        assertTrue(activity.isFinishing());
    }
}
