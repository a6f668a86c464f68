/*
 * Covers the Mine tab of MainActivity and the favourites screen through Robolectric against the
 * stub server. loginAs registers an account and copies its token, id, nickname and avatar into
 * TanziConfig as the login screen does, and mine opens the tab with its recorded activity starts
 * cleared. Favourites are created through DetailModel with collect, and rows are worked with drag,
 * which sends a six-event gesture through the window's decor view so the rows' swipe handling sees
 * real touches. Server state and TanziConfig are shared across steps, so within a test the order
 * of login, logout and requests decides the outcome.
 */
package com.pelrolio.tanzi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.eventbus.Event;
import com.pelrolio.tanzi.http.Api;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.CollectModel;
import com.pelrolio.tanzi.model.DetailModel;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.model.SettingModel;
import com.pelrolio.tanzi.ui.activity.CollectActivity;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.InfoCenterActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.ui.activity.SettingActivity;
import com.pelrolio.tanzi.ui.adapter.CollectAdapter;
import com.pelrolio.tanzi.ui.adapter.holder.VideoNewsViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.dialog.EditNicknameDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static com.pelrolio.tanzi.AccountTest.click;
import static com.pelrolio.tanzi.AccountTest.loggedOut;
import static com.pelrolio.tanzi.AccountTest.started;
import static com.pelrolio.tanzi.AccountTest.text;
import static com.pelrolio.tanzi.LayersTest.call;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (avatar, nickname, entries, notice dot, environment switch) and the favourites. */
@RunWith(StubServerRunner.class)
public class MineTest {

    /** Registers the phone and keeps the user in TanziConfig, as the login screen does. */
    static void loginAs(String phone) {
        // The password is reused later when a test logs back in with loginByPassword.
        User user = AccountTest.register(phone, "abc123");
        TanziConfig config = TanziConfig.getInstance();
        config.token = user.getToken();
        config.userId = user.getUserId();
        config.nickname = user.getNickname();
        config.avatar = user.getAvatar();
        // Cleared so that the notice dot starts hidden unless a test sets the flag itself.
        config.hasMessage = false;
    }

    private static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_page_tab_more);
        // Drops the starts recorded while building and switching tabs, so started() sees only what
        // the test's own clicks open.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void nicknameIsEditedInTheDialog() {
        loginAs("13700000081");
        MainActivity main = mine();
        // A new account's nickname is built from the last four digits of its phone.
        assertEquals("用户0081", text(main, R.id.tv_mine_nickname));
        click(main, R.id.ll_mine_nickname);
        EditNicknameDialog dialog = (EditNicknameDialog) ShadowDialog.getLatestDialog();
        // The dialog's edit field is reached directly through its mEditText field.
        dialog.mEditText.setText("小资");
        dialog.findViewById(R.id.button_positive).performClick();
        await(() -> "小资".equals(text(main, R.id.tv_mine_nickname)));
        assertEquals("昵称编辑成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nicknameRefusalsKeepTheDialogAndTheOldName() {
        loginAs("13700000082");
        MainActivity main = mine();
        click(main, R.id.ll_mine_nickname);
        EditNicknameDialog dialog = (EditNicknameDialog) ShadowDialog.getLatestDialog();
        // Three refusals, all with the same length toast: a single character, nine characters and
        // a name with a space inside. The dialog stays open after each.
        for (String name : new String[]{"资", "谈资新闻客户端用户", "谈 资"}) {
            dialog.mEditText.setText(name);
            dialog.findViewById(R.id.button_positive).performClick();
            assertEquals(name, "昵称长度在2-8个汉字之间", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        // Logs out on the server while TanziConfig keeps its token, so the next valid name is sent
        // and refused with the please-log-in toast.
        call(new SettingModel()::logout);
        dialog.mEditText.setText("小资");
        dialog.findViewById(R.id.button_positive).performClick();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户0082", text(main, R.id.tv_mine_nickname));
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        loginAs("13700000083");
        MainActivity main = mine();
        click(main, R.id.iv_mine_face);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Feeds back the picked image URI as if the gallery had answered. The app then starts a
        // crop request on that same URI.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());

        // A 180×180 bitmap is returned in the crop result's "data" extra, which is what the app
        // uploads.
        Bitmap cropped = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload is done once the stored avatar URL points under "/avatar/".
        await(() -> TanziConfig.getInstance().avatar.contains("/avatar/"));
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        // The upload is written to avatar.jpg in the cache directory first. The bytes served at
        // the new avatar URL must match that file.
        byte[] sent = Files.readAllBytes(new File(main.getCacheDir(), "avatar.jpg").toPath());
        assertArrayEquals(sent, new URL(TanziConfig.getInstance().avatar).openStream().readAllBytes());
    }

    @Test
    public void entriesOpenSettingsInfoCentreAndFavouritesOrLoginWhenLoggedOut() {
        loginAs("13700000084");
        MainActivity main = mine();
        click(main, R.id.iv_mine_setting);
        assertEquals(SettingActivity.class.getName(), started(main).getComponent().getClassName());
        // The three rows open the info centre with types 0, 1 and 2, in the order of this array.
        int[] rows = {R.id.rl_mine_comment, R.id.rl_mine_like, R.id.rl_mine_notice};
        for (int key = 0; key < rows.length; key++) {
            click(main, rows[key]);
            Intent intent = started(main);
            assertEquals(InfoCenterActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(key, intent.getIntExtra(InfoCenterActivity.INFO_CENTER, -1));
        }
        click(main, R.id.rl_mine_collect);
        assertEquals(CollectActivity.class.getName(), started(main).getComponent().getClassName());

        // Once logged out, each of these entries opens the login screen instead.
        loggedOut();
        for (int id : new int[]{R.id.rl_mine_comment, R.id.rl_mine_collect, R.id.ll_mine_nickname, R.id.iv_mine_face}) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void newNoticeDotShowsWhileLoggedInUntilTheNoticeIsRead() {
        loginAs("13700000085");
        TanziConfig.getInstance().hasMessage = true;
        MainActivity main = mine();
        View dot = main.findViewById(R.id.v_mine_notice_new);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // the notice list clears the flag and posts 5 when it shows a newer notice
        TanziConfig.getInstance().hasMessage = false;
        // Clears the flag and then posts event 5; the tab hides the dot in response to the event.
        EventBus.getDefault().post(new Event<>(5));
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void fiveTapsOnTheLabelOpenTheEnvironmentSwitchOnTheHostSetting() {
        // No login is needed: the environment switch works while logged out.
        MainActivity main = mine();
        // Four taps only show the one-more-tap toast; the fifth opens the host list.
        for (int i = 0; i < 4; i++) {
            click(main, R.id.tv_mine_debug);
        }
        assertEquals("再点1次即可选择接口环境！", ShadowToast.getTextOfLatestToast());
        click(main, R.id.tv_mine_debug);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView hosts = dialog.getListView();
        // The stub server's URL is the first host in the list and starts checked.
        assertEquals(SERVER.url(), hosts.getItemAtPosition(0));
        assertEquals(0, hosts.getCheckedItemPosition());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming sets the API base URL to that host plus "api2/" and asks for the pages to be
        // refreshed.
        assertEquals(SERVER.url() + "api2/", Api.baseUrl);
        assertEquals("已进入正式环境，请重新刷新各个页面数据！", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- favourites

    private static void collect(String... newsIds) {
        // Each favourite has to succeed with code 0, and the server's message is shown if one
        // fails.
        for (String id : newsIds) {
            BaseData<Object> reply = call((OnRequestListener<BaseData<Object>> l) -> new DetailModel().collectNews(id, l));
            assertEquals(reply.getResultMsg(), 0, reply.getResultCode());
        }
    }

    /**
     * Reduces news to their ids, so list orders can be compared as plain strings.
     */
    private static List<String> ids(List<News> newsList) {
        return newsList.stream().map(News::getNewsId).collect(Collectors.toList());
    }

    /** A finger from fromX to toX across a row (x from the row's left), through the window. */
    static void drag(Activity activity, View row, float fromX, float toX) {
        // The position is in window coordinates, matching the events sent to the decor view; y is
        // the row's vertical middle.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Steps 0 to 4 go from fromX to toX in quarters, and the up at step 5 repeats toX. For
            // example, a row 360 px wide dragged from 350 to 10 passes 350, 265, 180, 95, 10, 10;
            // equal ends make a plain tap.
            float x = at[0] + fromX + (toX - fromX) * Math.min(step, 4) / 4;
            // Events are 10 ms apart on one down time, so the whole gesture lasts 50 ms.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, action, x, y, 0));
        }
        // lets the row settle and ClickUtil take the next tap
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void favouritesPageOpenTheDetailAndAreRemovedBySwipeAndTap() {
        loginAs("13700000086");
        // Six favourites, with 1016 collected first; the list comes newest first, five per page.
        collect("1016", "1001", "1002", "1003", "1004", "1005");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = ((UltimateRecyclerView) activity.findViewById(R.id.url_collect)).mRecyclerView;
        CollectAdapter adapter = (CollectAdapter) list.getAdapter();
        await(() -> adapter.getNewsList().size() == 5);
        // Scrolling to the footer at position 5 loads the second page with the sixth favourite.
        list.scrollToPosition(5);
        await(() -> adapter.getNewsList().size() == 6);
        list.scrollToPosition(6);
        // the server's "no more" ends load-more: the footer row goes
        await(() -> adapter.getItemCount() == 6);
        assertEquals(List.of("1005", "1004", "1003", "1002", "1001", "1016"), ids(adapter.getNewsList()));

        // the video row opens its detail from its title
        list.scrollToPosition(5);
        shadowOf(getMainLooper()).idle();
        // The cast only holds if position 5, news 1016, is bound as a video row.
        View video = ((VideoNewsViewHolder) list.findViewHolderForAdapterPosition(5)).itemView;
        assertEquals("街头篮球高手", ((TextView) video.findViewById(R.id.tv_item_news_title)).getText().toString());
        video.findViewById(R.id.rl_item_video_news_title).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(SERVER.url() + "article/1016.html", started(activity).getStringExtra(DetailActivity.URL));

        // a tap on an article row opens its detail
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // A drag with equal ends is a tap, which opens the newest favourite.
        drag(activity, first, 40, 40);
        assertEquals(SERVER.url() + "article/1005.html", started(activity).getStringExtra(DetailActivity.URL));

        // a swipe pulls out the remove button (and opens nothing); a tap on it removes the favourite
        drag(activity, first, first.getWidth() - 10, 10);
        assertNull(started(activity));
        // A tap 20 px from the right edge lands on the revealed remove button.
        drag(activity, first, first.getWidth() - 20, first.getWidth() - 20);
        await(() -> adapter.getNewsList().size() == 5);
        assertNull(started(activity));
        assertEquals(List.of("1004", "1003", "1002", "1001", "1016"), ids(adapter.getNewsList()));
        // The server's own favourites list must now match what the screen shows.
        assertEquals(ids(adapter.getNewsList()), ids(call(new CollectModel()::requestCollectNews).getData().getNewsList()));

        // with a header row, the row swiped away at position 1 is the first news
        CollectAdapter headed = new CollectAdapter(activity);
        headed.addNewsList(adapter.getNewsList(), true);
        headed.setCustomHeaderView(new View(activity));
        // Position 1 is the first news once the header takes position 0, so 1004 is removed.
        headed.onItemDismiss(1);
        assertEquals(List.of("1003", "1002", "1001", "1016"), ids(headed.getNewsList()));
    }

    @Test
    public void aRefusedRemoveKeepsTheRowAndNoFavouritesShowTheEmptyView() {
        loginAs("13700000087");
        collect("1001");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = ((UltimateRecyclerView) activity.findViewById(R.id.url_collect)).mRecyclerView;
        CollectAdapter adapter = (CollectAdapter) list.getAdapter();
        await(() -> adapter.getNewsList().size() == 1);
        // A second of looper time passes so the row has settled before the first gesture.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        drag(activity, row, row.getWidth() - 10, 10);

        // After a server-side logout, tapping remove is refused with the please-log-in toast and
        // the row stays.
        call(new SettingModel()::logout);
        drag(activity, row, row.getWidth() - 20, row.getWidth() - 20);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("1001"), ids(adapter.getNewsList()));

        // Logging in again by password sets the session cookie, so the next tap on the
        // still-revealed button removes the favourite.
        call((OnRequestListener<BaseData<User>> l) -> new LoginModel().loginByPassword("13700000087", "abc123", l));
        drag(activity, row, row.getWidth() - 20, row.getWidth() - 20);
        await(() -> adapter.getNewsList().isEmpty());
        // With no favourites left, the empty view, the second child of the collect list, becomes
        // visible.
        View empty = ((ViewGroup) activity.findViewById(R.id.url_collect)).getChildAt(1);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // A new favourites screen for the same account shows the empty view as soon as its first
        // reply arrives.
        CollectActivity again = Robolectric.buildActivity(CollectActivity.class).setup().get();
        View none = ((ViewGroup) again.findViewById(R.id.url_collect)).getChildAt(1);
        await(() -> none.getVisibility() == View.VISIBLE);
    }
}
