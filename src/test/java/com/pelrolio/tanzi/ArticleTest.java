/*
 * Exercises the article page DetailActivity, its share panel and collect action, the ImageActivity
 * gallery, AdDetailActivity, GameActivity and the push-notification receiver, under Robolectric
 * against the stub server. The shadow WebView only records calls, so helpers play its part:
 * pageStarted adds history and calls the client's onPageStarted, follow calls
 * shouldOverrideUrlLoading, and js invokes the JavaScript bridge by reflection on a thread of its
 * own. login copies the signed-in user into the shared TanziConfig. Shares are read back from the
 * ShareAction log tag and started screens from the activity's queue of started intents.
 */
package com.pelrolio.tanzi;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.eventbus.Event;
import com.pelrolio.tanzi.http.ImageCacheDir;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.ui.activity.AdDetailActivity;
import com.pelrolio.tanzi.ui.activity.CommentActivity;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.GameActivity;
import com.pelrolio.tanzi.ui.activity.ImageActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.util.MD5Util;
import com.pelrolio.tanzi.widget.dialog.GameShareDialog;
import com.pelrolio.tanzi.widget.webview.VideoEnabledWebChromeClient;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;

import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article page (DetailActivity), its share panel with collect, and its image gallery. */
@RunWith(StubServerRunner.class)
public class ArticleTest {

    /** Logs in an account of this class's own (third-party sign-in), as LoginPresenter saves it. */
    static void login() {
        User user = LayersTest.<BaseData<User>>call(l -> new LoginModel().loginByThird(
                SERVER.url() + "img/avatar.png", "文章读者", "qq", "article-reader", l)).getData();
        // The reply's user is copied into TanziConfig because the pages and the assertions read
        // the token, id, avatar and nickname from there, not from the reply.
        TanziConfig config = TanziConfig.getInstance();
        config.userId = user.getUserId();
        config.token = user.getToken();
        config.avatar = user.getAvatar();
        config.nickname = user.getNickname();
    }

    static String article(String id) {
        // For example, id "1001" gives the server URL followed by article/1001.html.
        return SERVER.url() + "article/" + id + ".html";
    }

    static DetailActivity detail(String url) {
        // The URL travels as an extra under DetailActivity.URL. The last notification test shows
        // that a page opened without one finishes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra(DetailActivity.URL, url);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static DetailActivity open(String url) {
        // Use open when the test needs the page past its start, with the title-bar button visible;
        // detail alone stops at the load call.
        DetailActivity activity = detail(url);
        pageStarted(activity);
        return activity;
    }

    /** What the WebView does as its last load starts (history, client); then waits for PostDetail. */
    static void pageStarted(Activity activity) {
        WebView web = web(activity);
        // The shadow records loads without adding them to history, so the entry is pushed by hand.
        // The back test relies on it to step from one page to the previous.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        View more = activity.findViewById(R.id.tv_white_title_bar_more);
        // The more button turns visible once the page has its article details, so waiting for it
        // means later taps and counts find the data in place.
        await(() -> more.getVisibility() == View.VISIBLE);
    }

    static WebView web(Activity activity) {
        return activity.findViewById(R.id.vewv_detail);
    }

    static boolean follow(Activity activity, String url) {
        return shadowOf(web(activity)).getWebViewClient().shouldOverrideUrlLoading(web(activity), url);
    }

    /** Calls the page's JavaScript bridge as a WebView does: on a thread of its own. */
    static Object js(Object bridge, String method, Object... args) throws Exception {
        // Methods are matched by name alone, and the first one found is called.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                // The call runs off the main thread, as the WebView calls its bridge. get blocks
                // until it returns and hands its exceptions on wrapped in ExecutionException.
                FutureTask<Object> call = new FutureTask<>(() -> m.invoke(bridge, args));
                new Thread(call).start();
                return call.get();
            }
        }
        // A method name the bridge lacks fails the test with that name.
        throw new AssertionError(method);
    }

    static void idle(int millis) {
        // idleFor advances the main looper's clock, so delayed posts and animations within that
        // time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 100 ms lets the click's posted work run before the caller asserts.
        idle(100);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String lastShare() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        // The last message under the tag is taken, in the form "share to MEDIA: type title url"
        // that the tests compare against. With no share logged the get throws.
        return logs.get(logs.size() - 1).msg;
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the clip last put on the clipboard.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void articleLoadsWithLoginCookieHeadersTextSizeAndCommentCount() {
        login();
        // LARGE maps to a text zoom of 110 and NORMAL to 100, as the assertions below show.
        TanziConfig.getInstance().textSize = C.TextSize.LARGE;
        DetailActivity activity = open(article("1001"));
        WebView web = web(activity);
        assertEquals(article("1001"), shadowOf(web).getLastLoadedUrl());
        assertEquals("ANDROID", shadowOf(web).getLastAdditionalHttpHeaders().get("TZ-OS"));
        assertEquals("1.0", shadowOf(web).getLastAdditionalHttpHeaders().get("TZ-VERSION"));
        // The login token is set as a cookie for the article's address before it loads.
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(article("1001")).contains("token=" + TanziConfig.getInstance().token));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals(110, web.getSettings().getTextZoom());
        TanziConfig.getInstance().textSize = C.TextSize.NORMAL;
        // The zoom changes through the event alone, without reopening the page.
        EventBus.getDefault().post(new Event(C.EventCode.READ_TEXT_SIZE_CHANGE));
        assertEquals(100, web.getSettings().getTextZoom());

        assertEquals("谈资新闻", ((TextView) activity.findViewById(R.id.tv_white_title_bar_title)).getText().toString());
        TextView count = activity.findViewById(R.id.tv_detail_comment_count);
        // The count comes from the server and has to parse as a number of at least 2; the text is
        // the assertion message.
        assertTrue(count.getText().toString(), Integer.parseInt(count.getText().toString()) >= 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_detail_bottom_container).getVisibility());
        click(activity, R.id.ll_detail_comment);
        Intent comments = next(activity);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The news id is taken from the article address: 1001 from .../article/1001.html.
        assertEquals("1001", comments.getStringExtra("newsId"));

        // a foreign page whose address only holds the news address gets no login
        String foreign = "http://foreign.example/" + SERVER.url() + "api2/article/1004.html";
        // false lets the WebView load the page itself, with no headers or cookie added.
        assertFalse(follow(activity, foreign));
        assertNull(android.webkit.CookieManager.getInstance().getCookie(foreign));
    }

    @Test
    public void pageBridgeTellsWifiCountsReadingAndOpensTheTappedImageInTheGallery() throws Exception {
        DetailActivity activity = open(article("1002"));
        Object bridge = shadowOf(web(activity)).getJavascriptInterface("JSObject");
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On a mobile network the bridge answers false, and on Wi-Fi true.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(false, js(bridge, "isAutoLoad"));
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(true, js(bridge, "isAutoLoad"));
        js(bridge, "readOver");
        // readOver is seen only through the statistics log entry whose message ends with the
        // read-over event id.
        assertTrue(ShadowLog.getLogsForTag("MiStatInterface").stream().anyMatch(l -> l.msg.endsWith("EventID_ReadOver")));

        String image = SERVER.url() + "img/1002.png";
        // true means the tap is handled in the app: instead of loading the image, the page is
        // asked for its image list.
        assertTrue(follow(activity, image));
        assertTrue("a second tap before the list comes asks again", follow(activity, image));
        assertEquals("javascript:getImageList()", shadowOf(web(activity)).getLastLoadedUrl());
        js(bridge, "imageList", "[\"" + SERVER.url() + "img/lead.png\", \"" + image + "\"]");
        // Each tap asked for the list, so each answer opens the gallery. The intent from the first
        // answer is discarded here and the second one is checked.
        next(activity);
        js(bridge, "imageList", "[\"" + SERVER.url() + "img/lead.png\", \"" + image + "\"]");
        Intent gallery = next(activity);
        assertEquals(ImageActivity.class.getName(), gallery.getComponent().getClassName());
        // The tapped image is the gallery's start and the page's full list its pages, in page
        // order.
        assertEquals(image, gallery.getStringExtra("url"));
        assertEquals(List.of(SERVER.url() + "img/lead.png", image), gallery.getStringArrayListExtra("url_list"));
    }

    @Test
    public void newsLinksLoadInPlaceWithTheirOwnImagesAndOtherLinksLeave() throws Exception {
        DetailActivity activity = open(article("1003"));
        assertTrue(follow(activity, SERVER.url() + "img/1003.png"));
        Object bridge = shadowOf(web(activity)).getJavascriptInterface("JSObject");
        js(bridge, "imageList", "[\"" + SERVER.url() + "img/1003.png\"]");
        // The page's own image tap and its gallery intent are used up here, so they do not mix
        // with the next page's.
        next(activity);

        String other = SERVER.url() + "api2/article/1004.html";
        // A news link on the same server loads in place, with the same extra headers as the first
        // load.
        assertTrue(follow(activity, other));
        assertEquals(other, shadowOf(web(activity)).getLastLoadedUrl());
        assertEquals("ANDROID", shadowOf(web(activity)).getLastAdditionalHttpHeaders().get("TZ-OS"));
        pageStarted(activity);
        assertTrue(follow(activity, SERVER.url() + "img/1004.png"));
        assertEquals("the new page's images are asked for", "javascript:getImageList()", shadowOf(web(activity)).getLastLoadedUrl());
        // No gallery opens for the new page until its image list comes back.
        assertNull(next(activity));
        // This link scheme opens the comments of the page now shown, 1004, not the first one.
        assertTrue(follow(activity, "opencomment://comment"));
        assertEquals("1004", next(activity).getStringExtra("newsId"));

        String ad = "https://example.org/ad?open_with=external";
        // A link that asks for an outside browser is handled by starting a view intent for its
        // address.
        assertTrue(follow(activity, ad));
        Intent browser = next(activity);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ad, browser.getDataString());
    }

    @Test
    public void backWalksThePagesAndAFailedLoadOffersReloadThenLeaves() {
        DetailActivity activity = open(article("1011"));
        follow(activity, SERVER.url() + "api2/article/1012.html");
        pageStarted(activity);
        // History holds both pages, so back returns to 1011 and the activity stays open.
        activity.onBackPressed();
        assertEquals(article("1011"), web(activity).getUrl());
        assertFalse(activity.isFinishing());

        WebViewClient client = shadowOf(web(activity)).getWebViewClient();
        // A refused connection shows the no-page view.
        client.onReceivedError(web(activity), WebViewClient.ERROR_CONNECT, "refused", article("1011"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_detail_no_page).getVisibility());
        // A failed host lookup shows the load-failure view, whose click reloads the page.
        client.onReceivedError(web(activity), WebViewClient.ERROR_HOST_LOOKUP, "no host", article("1011"));
        View failure = activity.findViewById(R.id.ll_load_failure);
        assertEquals(View.VISIBLE, failure.getVisibility());
        failure.performClick();
        assertEquals(article("1011"), shadowOf(web(activity)).getLastLoadedUrl());
        // After a failure, back closes the screen instead of walking history.
        activity.onBackPressed();
        assertTrue("a failed page leaves on back", activity.isFinishing());
    }

    @Test
    public void fullScreenVideoHidesTheBarsTurnsLandscapeAndBack() {
        DetailActivity activity = open(article("1005"));
        VideoEnabledWebChromeClient chrome = (VideoEnabledWebChromeClient) shadowOf(web(activity)).getWebChromeClient();
        View video = new View(activity);
        // The callback does nothing, since the test hides the view itself below.
        chrome.onShowCustomView(video, () -> {
        });
        ViewGroup videoLayer = activity.findViewById(R.id.rl_detail_video);
        // The video view is put into the video layer, the bars are hidden, and the screen turns
        // landscape.
        assertEquals(videoLayer, video.getParent());
        assertEquals(View.VISIBLE, videoLayer.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_white_title_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_detail_bottom_container).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        chrome.onHideCustomView();
        // Hiding detaches the video view and restores the bars and portrait orientation.
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_detail_non_video).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_white_title_bar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void moreReportsTheArticle() {
        DetailActivity activity = open(article("1006"));
        // The more button opens a dialog whose report entry sends the article id to the server.
        click(activity, R.id.tv_white_title_bar_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_more_report).performClick();
        await(() -> SERVER.log.contains("news reported 1006"));
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog closes once the report is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the share panel of the page and lets its entrance animation run. */
    static View sharePanel(Activity activity) {
        click(activity, R.id.ll_detail_share);
        idle(1000);
        return activity.findViewById(R.id.ll_share_root);
    }

    @Test
    public void sharePanelSharesToEachTargetAndCopiesTheLink() {
        DetailActivity activity = open(article("1007"));
        // Targets and media names are paired by index: the first button shares to WEIXIN, the last
        // to QZONE.
        int[] targets = {R.id.iv_share_weixin, R.id.iv_share_pengyou, R.id.iv_share_sina, R.id.iv_share_qq, R.id.iv_share_qzone};
        String[] media = {"WEIXIN", "WEIXIN_CIRCLE", "SINA", "QQ", "QZONE"};
        for (int i = 0; i < targets.length; i++) {
            sharePanel(activity).findViewById(targets[i]).performClick();
            // 1500 ms lets the share finish and the panel's exit animation remove its root view,
            // which the next line checks.
            idle(1500);
            assertEquals("share to " + media[i] + ": UMWeb 新年音乐会开票 " + article("1007"), lastShare());
            assertNull("the panel closes", activity.findViewById(R.id.ll_share_root));
        }
        sharePanel(activity).findViewById(R.id.iv_share_copy).performClick();
        assertEquals(article("1007"), clipboard());
        assertEquals("链接已复制！", ShadowToast.getTextOfLatestToast());
        // Waiting for the panel to close means the next sharePanel call builds a fresh one.
        idle(1500);

        sharePanel(activity);
        activity.onBackPressed();
        idle(1500);
        assertNull("back closes the panel first", activity.findViewById(R.id.ll_share_root));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void collectNeedsLoginThenPostsAndShowsCollected() {
        // Token "0" is the logged-out state, so collect asks for a login instead of posting.
        TanziConfig.getInstance().token = "0";
        DetailActivity activity = open(article("1008"));
        sharePanel(activity).findViewById(R.id.ll_share_collect).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        // The panel closes while the login screen would be shown, before the test logs in and
        // opens it again.
        idle(1500);

        login();
        View panel = sharePanel(activity);
        assertEquals("收藏", ((TextView) panel.findViewById(R.id.tv_share_collect_status)).getText().toString());
        panel.findViewById(R.id.ll_share_collect).performClick();
        // The label turns to collected at once, before the server's reply brings its toast.
        assertEquals("已收藏", ((TextView) panel.findViewById(R.id.tv_share_collect_status)).getText().toString());
        await(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        idle(1500);

        DetailActivity again = open(article("1008"));
        // A fresh page of the same article reads the collected state, so it is kept by the server,
        // not by the first page's views.
        assertEquals("已收藏", ((TextView) sharePanel(again).findViewById(R.id.tv_share_collect_status)).getText().toString());

        // the page is left for another before the collect reply arrives
        idle(1500);
        DetailActivity leaving = open(article("1013"));
        sharePanel(leaving).findViewById(R.id.ll_share_collect).performClick();
        // The toast count before leaving lets the wait below spot a toast that arrives after the
        // page changed.
        int toasts = ShadowToast.shownToastCount();
        follow(leaving, SERVER.url() + "api2/article/1004.html");
        pageStarted(leaving);
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
    }

    /** The image that a page of the gallery shows in the view with that id. */
    static Drawable shown(ViewPager pager, int id) {
        // Only the pages the pager keeps as children are searched. The first one whose view with
        // this id has a drawable wins, and null means none has loaded.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Drawable drawable = ((ImageView) pager.getChildAt(i).findViewById(id)).getDrawable();
            if (drawable != null) {
                return drawable;
            }
        }
        return null;
    }

    @Test
    public void galleryShowsTheImagesSharesOneAndSavesItIntoTheImageCache() throws Exception {
        String first = SERVER.url() + "img/gallery.png", gif = SERVER.url() + "img/gallery.gif";
        DetailActivity detail = open(article("1009"));
        ImageActivity.startedBy(detail, gif, new ArrayList<>(List.of(first, gif)));
        ImageActivity gallery = Robolectric.buildActivity(ImageActivity.class, next(detail)).setup().get();
        ViewPager pager = gallery.findViewById(R.id.vp_image);
        // The gif is second in the list, so the gallery opens on index 1.
        assertEquals(1, pager.getCurrentItem());
        await(() -> shown(pager, R.id.giv_image) instanceof GifDrawable);
        // The first page's photo view has nothing yet, since pages load their image only when
        // shown.
        assertNull("pages load when shown", shown(pager, R.id.pv_image));
        pager.setCurrentItem(0);
        await(() -> shown(pager, R.id.pv_image) != null);

        click(gallery, R.id.iv_image_share);
        idle(1000);
        // Collect is hidden in the gallery's share panel, which shares only the current image.
        assertEquals(View.GONE, gallery.findViewById(R.id.ll_share_collect).getVisibility());
        click(gallery, R.id.iv_share_copy);
        assertEquals(first, clipboard());
        idle(1500);
        click(gallery, R.id.iv_image_share);
        idle(1000);
        click(gallery, R.id.iv_share_qq);
        // An image share has no title, so the log shows null in its place.
        assertEquals("share to QQ: UMImage null " + first, lastShare());

        pager.setCurrentItem(1);
        click(gallery, R.id.iv_image_download);
        // The file is named after the MD5 of the image URL and keeps the .gif extension.
        File saved = new File(ImageCacheDir.getFile(), MD5Util.getMD5String(gif) + ".gif");
        await(() -> ("图片已保存至" + ImageCacheDir.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        // The first four bytes of every GIF file are GIF8, so the saved file holds the image
        // itself.
        assertEquals("GIF8", new String(Files.readAllBytes(saved.toPath()), 0, 4, "ISO-8859-1"));
    }

    @Test
    public void adPageShowsTheAdArticleAsADetailView() {
        DetailActivity detail = detail(article("1014"));
        AdDetailActivity.startedBy(detail, article("1015"));
        AdDetailActivity ad = Robolectric.buildActivity(AdDetailActivity.class, next(detail)).setup().get();
        // The ad screen loads the address it was started with in its own WebView.
        assertEquals(article("1015"), shadowOf(web(ad)).getLastLoadedUrl());
        pageStarted(ad);
        assertEquals("谈资新闻", ((TextView) ad.findViewById(R.id.tv_white_title_bar_title)).getText().toString());
    }

    @Test
    public void gamePageCarriesTheUserAndItsShareGoesThroughTheDialog() throws Exception {
        login();
        TanziConfig config = TanziConfig.getInstance();
        String url = SERVER.url() + "game/index.html";
        DetailActivity detail = detail(article("1014"));
        GameActivity.startedBy(detail, "小游戏", url);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, next(detail)).setup();
        GameActivity game = controller.get();
        WebView web = (WebView) ((ViewGroup) game.findViewById(R.id.fl_game)).getChildAt(0);
        // The user's nickname, id and avatar are appended to the game address, with the nickname
        // and avatar URI-encoded.
        assertEquals(url + "?user=" + Uri.encode(config.nickname) + "&id=" + config.userId + "&header=" + Uri.encode(config.avatar),
                shadowOf(web).getLastLoadedUrl());
        assertEquals("小游戏", ((TextView) game.findViewById(R.id.tv_game_title)).getText().toString());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // The page passes its share as JSON, and the bridge turns it into a share dialog.
        js(shadowOf(web).getJavascriptInterface("JSObject"), "callNativeShare",
                "{\"url\": \"" + url + "\", \"imageUrl\": \"\", \"title\": \"小游戏\", \"subTitle\": \"来挑战\"}");
        await(() -> ShadowDialog.getLatestDialog() instanceof GameShareDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ib_dialog_game_share_wechat).performClick();
        // The dialog's button shares the given URL and title to WEIXIN and then closes the dialog.
        assertEquals("share to WEIXIN: UMWeb 小游戏 " + url, lastShare());
        assertFalse(dialog.isShowing());
        // recreated, the screen keeps the one game it had
        assertEquals(1, ((ViewGroup) controller.recreate().get().findViewById(R.id.fl_game_container)).getChildCount());
    }

    @Test
    public void openedNotificationOpensMainThenTheArticleAndOtherPushesOpenNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The category carries the app's package name, as the receiver's broadcast must to reach
        // it.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName());
        app.sendBroadcast(new Intent(opened).putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\": \"" + article("1010") + "\"}"));
        idle(100);
        Map<String, Intent> started = new HashMap<>();
        // All started intents are drained into a map keyed by class name, so the two starts are
        // checked without relying on their order.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.put(intent.getComponent().getClassName(), intent);
        }
        assertEquals(Set.of(MainActivity.class.getName(), DetailActivity.class.getName()), started.keySet());
        // Main is started from a broadcast, not from an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((started.get(MainActivity.class.getName()).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent detail = started.get(DetailActivity.class.getName());
        ActivityController<DetailActivity> page = Robolectric.buildActivity(DetailActivity.class, detail).setup();
        assertEquals(article("1010"), shadowOf(web(page.get())).getLastLoadedUrl());
        // After recreation the container still holds a single child.
        assertEquals(1, ((ViewGroup) page.recreate().get().findViewById(R.id.fl_detail_container)).getChildCount());
        // a page opened with no URL closes
        assertTrue(Robolectric.buildActivity(DetailActivity.class, new Intent(app, DetailActivity.class)).setup().get().isFinishing());

        // An empty URL, an extra that is not JSON, and a registration broadcast each start
        // nothing.
        app.sendBroadcast(new Intent(opened).putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\": \"\"}"));
        app.sendBroadcast(new Intent(opened).putExtra(JPushInterface.EXTRA_EXTRA, "not json"));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
        idle(100);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
