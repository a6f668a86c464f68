/*
 * Robolectric tests that drive the comment screen against the stub server. Each test first seeds
 * the server through the app's own models: login sets the session in the TanziConfig singleton,
 * then post and praise act as whoever logged in last. It then opens the screen, waits until the
 * list shows the expected number of texts, and checks rows, toasts, dialogs and the server log.
 * Reopening the screen afterwards checks that what a test did was kept by the server. The last
 * test works on the two comment adapters directly, with no server.
 */
package com.pelrolio.tanzi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.bean.CommentList;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.CommentItem;
import com.pelrolio.tanzi.model.CommentModel;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.model.RegisterModel;
import com.pelrolio.tanzi.model.SettingModel;
import com.pelrolio.tanzi.ui.activity.CommentActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ui.adapter.CommentAdapter;
import com.pelrolio.tanzi.ui.adapter.holder.CommentViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.floorview.FloorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.pelrolio.tanzi.LayersTest.call;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comment screen (CommentActivity, opened from the detail page) against the stubs/ server. The
 * screen is tall enough for every row, so a list loads its next page as soon as it shows the last.
 */
@RunWith(StubServerRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class CommentTest {

    /** Logs in with password 123456, registering the phone first if the server doesn't know it; keeps the session as the login screen does. */
    static void login(String phone) {
        // The password login is tried first. A non-zero result code leads to registration, so
        // repeated runs with the same phone reuse the account.
        BaseData<User> user = call(l -> new LoginModel().loginByPassword(phone, "123456", l));
        if (user.getResultCode() != 0) {
            // The validate code is requested before the registration, which then passes the code
            // the stub server holds for this phone.
            call((OnRequestListener<BaseData<Object>> l) -> new RegisterModel().getValidateCode(phone, false, l));
            user = call(l -> new RegisterModel().registerOrChangePassword(phone, "123456", SERVER.smsCode(phone), l));
        }
        // The singleton's fields are what later model calls send as the session. Each call to
        // login therefore switches the author of the posts and praises that follow.
        TanziConfig config = TanziConfig.getInstance();
        config.userId = user.getData().getUserId();
        config.token = user.getData().getToken();
        config.nickname = user.getData().getNickname();
        config.save();
    }

    /**
     * A parentId of "0" posts a top-level comment, and any other id posts a reply to that comment.
     * The returned Comment is the server's copy, with its CommentId, which replies and praises
     * need.
     */
    static Comment post(String newsId, String text, String parentId) {
        Comment comment = new Comment();
        comment.setNewsId(newsId);
        comment.setContent(text);
        comment.setParentId(parentId);
        BaseData<Comment> sent = call(l -> new CommentModel().submitComment(comment, l));
        // The server's result message is the assertion message, so a rejected post fails with the
        // server's reason.
        assertEquals(sent.getResultMsg(), 0, sent.getResultCode());
        return sent.getData();
    }

    static void praise(String commentId) {
        // The praise is sent as the user currently held in TanziConfig, so a test logs in as
        // someone else before praising.
        BaseData<Object> praised = call(l -> new CommentModel().submitPraise(commentId, l));
        assertEquals(praised.getResultMsg(), 0, praised.getResultCode());
    }

    static CommentActivity open(String newsId) {
        // The screen reads the article id from the "newsId" extra. setup() runs the activity to
        // resumed, so it starts loading at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("newsId", newsId);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    /** The comment texts the list shows, in order (hot first, then the latest). */
    static List<String> contents(RecyclerView list) {
        return StartTest.texts(list, R.id.tv_item_comment_floor_content);
    }

    static RecyclerView list(Activity activity) {
        // The list lives inside the UltimateRecyclerView wrapper. Its inner RecyclerView holds the
        // comment rows.
        return ((UltimateRecyclerView) activity.findViewById(R.id.urv_comment_list)).mRecyclerView;
    }

    /** The row (list child) that shows a comment's text. */
    static View row(RecyclerView list, String content) {
        // Only laid-out children are searched. This finds every row only because the class's tall
        // screen qualifier lays them all out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartTest.texts(list.getChildAt(i), R.id.tv_item_comment_floor_content).contains(content)) {
                return list.getChildAt(i);
            }
        }
        // On a miss, the failure shows every text the list currently shows.
        throw new AssertionError(content + " not in " + contents(list));
    }

    /** Taps "send"; its click is debounced until the main looper runs, as it does between taps. */
    static void send(Activity activity) {
        activity.findViewById(R.id.tv_comment_send).performClick();
        // Idling the main looper lets the debounce expire, so a later send in the same test is not
        // swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hotAndLatestCommentsArePagedAndRepliesShowTheirFloors() {
        // User 0601 writes a root comment, ten more top-level comments and one reply to the root.
        // User 0602 then praises the root, which makes it the only hot comment.
        login("13600000601");
        Comment root = post("1048", "楼主", "0");
        for (int i = 1; i <= 10; i++) {
            post("1048", "评论" + i, "0");
        }
        post("1048", "回复楼主", root.getCommentId());
        login("13600000602");
        praise(root.getCommentId());

        RecyclerView list = list(open("1048"));
        // the screen is tall enough for all rows, so the second page follows the first at once
        await(() -> contents(list).size() == 13);
        // There are 13 rows: the praised root once as hot, then 12 latest rows newest first. These
        // are the reply, 评论10 down to 评论1, and the root again.
        assertEquals(List.of("楼主", "回复楼主", "评论10", "评论9", "评论8", "评论7", "评论6", "评论5", "评论4", "评论3",
                "评论2", "评论1", "楼主"), contents(list));
        // The root's like button shows its praise count, which is 1 after user 0602's praise.
        assertEquals("1", ((TextView) row(list, "楼主").findViewById(R.id.btn_item_comment_floor_like)).getText().toString());
        FloorView floors = row(list, "回复楼主").findViewById(R.id.fv_item_comment_sub_floors);
        assertEquals(View.VISIBLE, floors.getVisibility());
        // The reply's floor view shows, from its first child, the parent's author, the floor
        // number and the parent's text.
        assertEquals(List.of("用户0601", "1", "楼主"), StartTest.texts(floors, 0));
        // A top-level comment has no parent, so its floor view is hidden.
        assertEquals(View.GONE, row(list, "评论1").findViewById(R.id.fv_item_comment_sub_floors).getVisibility());
    }

    @Test
    public void aPostedCommentLeadsTheLatestAndStaysOnTheServer() {
        login("13600000603");
        post("1049", "先来一条", "0");
        CommentActivity activity = open("1049");
        RecyclerView list = list(activity);
        await(() -> contents(list).size() == 1);
        EditText input = activity.findViewById(R.id.et_comment);
        // The padding spaces are trimmed away: the list later shows "新的评论" without them.
        input.setText("  新的评论  ");
        send(activity);
        await(() -> contents(list).size() == 2);
        assertEquals(List.of("新的评论", "先来一条"), contents(list));
        assertEquals("评论已提交！", ShadowToast.getTextOfLatestToast());
        // After a successful send the input is cleared.
        assertEquals("", input.getText().toString());

        // A fresh screen loads from the server, so the same two rows prove the comment was stored,
        // not only inserted locally.
        RecyclerView again = list(open("1049"));
        await(() -> contents(again).size() == 2);
        assertEquals(List.of("新的评论", "先来一条"), contents(again));
    }

    @Test
    public void aReplyChosenInTheMenuShowsItsFloor() {
        login("13600000605");
        post("1046", "原评论", "0");
        login("13600000606");
        CommentActivity activity = open("1046");
        RecyclerView list = list(activity);
        await(() -> contents(list).size() == 1);
        // Tapping a row opens the option dialog. Its reply button addresses the next send to that
        // row's comment.
        row(list, "原评论").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comment_option_reply).performClick();
        EditText input = activity.findViewById(R.id.et_comment);
        // The hint names the author being answered, and here the author is user 0605.
        assertEquals("回复：用户0605", input.getHint().toString());
        input.setText("同意");
        send(activity);
        await(() -> contents(list).size() == 2);
        assertEquals(List.of("同意", "原评论"), contents(list));
        // The sent text became a reply, because its floor view quotes the original comment and its
        // author.
        assertEquals(List.of("用户0605", "1", "原评论"), StartTest.texts(row(list, "同意").findViewById(R.id.fv_item_comment_sub_floors), 0));
    }

    @Test
    public void theMenuCopiesAndReportsAComment() {
        login("13600000607");
        Comment comment = post("1045", "不当言论", "0");
        CommentActivity activity = open("1045");
        RecyclerView list = list(activity);
        await(() -> contents(list).size() == 1);
        row(list, "不当言论").performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.btn_dialog_comment_option_copy).performClick();
        // Copy closes the menu before the clipboard and the toast are checked.
        assertFalse(menu.isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("不当言论", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("评论已复制！", ShadowToast.getTextOfLatestToast());

        row(list, "不当言论").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comment_option_report).performClick();
        assertEquals("你举报的坏叔叔我们将尽快收拾ta！", ShadowToast.getTextOfLatestToast());
        // The report reaches the server after the toast. The test therefore waits for the server
        // log line, which holds the comment id and text.
        await(() -> SERVER.log.contains("report comment " + comment.getCommentId() + ": 不当言论"));
    }

    @Test
    public void aPraiseRaisesTheCountOnceAndTheServerKeepsIt() {
        login("13600000608");
        post("1044", "点赞我", "0");
        login("13600000609");
        RecyclerView list = list(open("1044"));
        await(() -> contents(list).size() == 1);
        Button like = row(list, "点赞我").findViewById(R.id.btn_item_comment_floor_like);
        assertEquals("0", like.getText().toString());
        // The count rises from 0 to 1 and the button is disabled right after the tap, before the
        // server replies. This is how a second praise is prevented.
        like.performClick();
        assertEquals("1", like.getText().toString());
        assertFalse(like.isEnabled());

        // The model is called directly until the server reports one hot comment, so the praise is
        // stored before the screen is reopened.
        await(() -> call((OnRequestListener<BaseData<CommentList>> l) -> new CommentModel().loadCommentList("1044", l))
                .getData().getHotCount() == 1);
        RecyclerView again = list(open("1044"));
        // The praised comment now shows twice, once as hot and once as latest.
        await(() -> contents(again).size() == 2);
        Button praised = again.getChildAt(1).findViewById(R.id.btn_item_comment_floor_like);
        assertEquals("1", praised.getText().toString());
        // Even on a fresh load, the row shows the count and stays disabled for the user who
        // praised it.
        assertFalse(praised.isEnabled());
    }

    @Test
    public void postingAndPraisingNeedLogin() {
        login("13600000610");
        post("1043", "有人吗", "0");
        call(new SettingModel()::logout);
        // The token is also set to "0", so the screen sees no session whatever logout left behind.
        TanziConfig.getInstance().token = "0";
        CommentActivity activity = open("1043");
        RecyclerView list = list(activity);
        await(() -> contents(list).size() == 1);
        ((EditText) activity.findViewById(R.id.et_comment)).setText("没登录");
        send(activity);
        assertEquals("请先注册或登录！", ShadowToast.getTextOfLatestToast());
        // The login screen is started only after a delay. The looper is run 700 ms so that the
        // start has happened when it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row(list, "有人吗").findViewById(R.id.btn_item_comment_floor_like).performClick();
        // The like button gives its own toast, "请先登录", and it may come after a request, so the
        // test waits for it.
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCommentHasOneTo300CharactersAndNoCommentsShowTheEmptyView() {
        login("13600000611");
        CommentActivity activity = open("1042");
        UltimateRecyclerView comments = activity.findViewById(R.id.urv_comment_list);
        // The loading view is hidden once the empty result arrives.
        await(() -> activity.findViewById(R.id.lv_comment).getVisibility() == View.GONE);
        // Child 1 of the wrapper is its empty view, and it holds the invitation to write the first
        // comment.
        assertEquals(List.of("暂无评论，快来抢沙发吧"), StartTest.texts(comments.getChildAt(1), 0));
        assertEquals(View.VISIBLE, comments.getChildAt(1).getVisibility());

        EditText input = activity.findViewById(R.id.et_comment);
        // Input of spaces only counts as empty and is rejected with the "say something first"
        // toast.
        input.setText("   ");
        send(activity);
        assertEquals("吐槽两句再提交吧！", ShadowToast.getTextOfLatestToast());
        // 301 characters is one over the limit and is rejected. Exactly 300 is accepted, so the
        // bounds are 1 and 300 inclusive.
        input.setText("长".repeat(301));
        send(activity);
        assertEquals("吐槽内容太多了，分两次提交吧！", ShadowToast.getTextOfLatestToast());
        input.setText("长".repeat(300));
        send(activity);
        await(() -> contents(comments.mRecyclerView).size() == 1);
        // The empty view is hidden as soon as the first comment is in the list.
        assertEquals(View.GONE, comments.getChildAt(1).getVisibility());

        RecyclerView again = list(open("1042"));
        await(() -> contents(again).size() == 1);
        // The stored comment has all 300 characters, so nothing is cut on the way.
        assertEquals("长".repeat(300), contents(again).get(0));
    }

    @Test
    public void aReloadWithoutHotCommentsAndARecycledRowKeepNothingOfTheOnesBefore() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Gson's lenient parser accepts these single-quoted keys. Only the hot comment carries a
        // UserLever, so a row that shows it and is then rebound must clear it.
        String leveled = "{CommentId:'1',ParentId:'0',Content:'热评',UserLever:'5'}", plain = "{CommentId:'2',ParentId:'0',Content:'新评'}";
        Comment hot = new Gson().fromJson(leveled, Comment.class), latest = new Gson().fromJson(plain, Comment.class);
        CommentAdapter adapter = new CommentAdapter(activity);
        List<Comment> hotList = new ArrayList<>(List.of(hot));
        // refreshCommentStore must not write into the list handed to setHotComments. The assertion
        // that follows checks that hotList still holds only the hot comment.
        adapter.setHotComments(hotList, 1);
        adapter.refreshCommentStore(latest);
        assertEquals(List.of(hot), hotList);
        // the reload has no hot comments: the latest tag, then the comment
        adapter.setHotComments(null, 0);
        adapter.setLatestComments(List.of(latest));
        // The two items are the latest-section tag and the one latest comment. Nothing is left of
        // the earlier hot section.
        assertEquals(2, adapter.getAdapterItemCount());
        assertEquals(latest, adapter.getItem(1));

        CommentViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        // The same holder is bound first to the levelled comment and then to the plain one, as a
        // recycled view would be.
        holder.bindDataWithView(hot, List.of(hot));
        holder.bindDataWithView(latest, List.of(latest));
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_item_comment_floor_user_lever)).getText().toString());
        // the older list's row does the same
        View row = LayoutInflater.from(activity).inflate(R.layout.lay_comment_item, new FrameLayout(activity), false);
        // The older adapter's holder lives in a different package, so its name is written out in
        // full. CommentDataHolder is an inner class, so it needs an outer CommentViewHolder
        // instance to be created.
        com.pelrolio.tanzi.ui.adapter.CommentViewHolder.CommentDataHolder old = new com.pelrolio.tanzi.ui.adapter.CommentViewHolder(row).new CommentDataHolder(row);
        old.bind(new Gson().fromJson(leveled, CommentItem.class), List.of());
        old.bind(new Gson().fromJson(plain, CommentItem.class), List.of());
        assertEquals("", ((TextView) row.findViewById(R.id.floor_user_lever)).getText().toString());
    }
}
