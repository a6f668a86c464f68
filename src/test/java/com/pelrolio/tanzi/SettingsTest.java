/*
 * Checks the settings page and the update flow against the stub server. Helpers build a fresh
 * SettingActivity, follow a click to the activity it started, and sign in a seeded user the way
 * the login page does. Several tests also act on what the page sets off elsewhere: WebView text
 * zoom on an open detail page, JPush stop and resume, EventBus events on logout, and UpdateService
 * downloads. Those services are built by hand from the recorded start intent, since Robolectric
 * only records startService. Tests that change shared state, such as cookies, the token, the event
 * subscriber or ad-hoc servers, undo it at the end.
 */
package com.pelrolio.tanzi;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.eventbus.Event;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.cookie.CookieManager;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.service.UpdateService;
import com.pelrolio.tanzi.ui.activity.AgreementActivity;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.FeedbackActivity;
import com.pelrolio.tanzi.ui.activity.RecommendActivity;
import com.pelrolio.tanzi.ui.activity.SettingActivity;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static com.pelrolio.tanzi.AccountTest.click;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings page and the update it checks for, against the stubs/ server. */
@RunWith(StubServerRunner.class)
public class SettingsTest {

    private static Activity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Clicks the view and builds the activity it started. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        // The started component is checked before the screen is built from that very intent, so
        // its extras reach the new screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Logs in a seeded user as the login page does: the session cookie and the config's token. */
    private static TanziConfig login() {
        List<BaseData<User>> reply = new ArrayList<>();
        // Uses the seeded account's phone and password. The reply is collected in a list for the
        // wait below, and a failure becomes an AssertionError.
        new LoginModel().loginByPassword("13900000000", "654321", new OnRequestListener<BaseData<User>>() {
            public void onStart() {
            }

            public void onSuccess(BaseData<User> data) {
                reply.add(data);
            }

            public void onFailure(Throwable e) {
                throw new AssertionError(e);
            }
        });
        await(() -> !reply.isEmpty());
        TanziConfig config = TanziConfig.getInstance();
        // Copies the token and nickname into the shared config singleton, which is also returned
        // so callers can check it after logout.
        config.token = reply.get(0).getData().getToken();
        config.nickname = reply.get(0).getData().getNickname();
        return config;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String loadedUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void textSizeIsKeptAndTheDetailPageZoomFollows() {
        // The detail page is opened first so it is alive when the setting changes. Large sets
        // textSize 3 and zoom 110, little gives 90 and normal gives 100, and the selection moves
        // between the three labels.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(DetailActivity.URL, SERVER.url() + "article/1001.html");
        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        WebView page = detail.findViewById(R.id.vewv_detail);
        Activity settings = settings();
        click(settings, R.id.tv_setting_text_size_large);
        assertTrue(settings.findViewById(R.id.tv_setting_text_size_large).isSelected());
        assertFalse(settings.findViewById(R.id.tv_setting_text_size_normal).isSelected());
        assertEquals(3, TanziConfig.getInstance().textSize);
        assertEquals(110, page.getSettings().getTextZoom());
        click(settings, R.id.tv_setting_text_size_little);
        assertEquals(90, page.getSettings().getTextZoom());
        click(settings, R.id.tv_setting_text_size_normal);
        assertEquals(100, page.getSettings().getTextZoom());
    }

    @Test
    public void pushSwitchStopsAndResumesPushAfterTheStartRegisteredItsTags() {
        int before = SERVER.log.size();
        // Only lines logged after the test begins count. The start-up registration must carry
        // alias RELEASE and the chengdu tag before the switch is touched.
        await(() -> SERVER.log.stream().skip(before).anyMatch(line ->
                line.startsWith("push registration") && line.contains("Jalias=RELEASE") && line.contains("chengdu")));
        Activity settings = settings();
        // The first toggle stops JPush and clears isPushEnable. The second resumes both.
        click(settings, R.id.tb_push);
        assertTrue(JPushInterface.isPushStopped(settings));
        assertFalse(TanziConfig.getInstance().isPushEnable);
        click(settings, R.id.tb_push);
        assertFalse(JPushInterface.isPushStopped(settings));
        assertTrue(TanziConfig.getInstance().isPushEnable);
    }

    @Test
    public void appRecommendationsAreTheServersPage() throws IOException {
        RecommendActivity page = open(settings(), R.id.tv_setting_app_recommend, RecommendActivity.class);
        assertEquals("App推荐", text(page, R.id.tv_white_title_bar_title));
        // The page's WebView is the first child of fl_agreement. Fetching its URL directly shows
        // the server's own recommendations page.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(R.id.fl_agreement)).getChildAt(0);
        String url = loadedUrl(webView);
        assertEquals(SERVER.url() + "recommend", url);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>App推荐</h1>"));
        }
    }

    @Test
    public void feedbackIsTheServersPageWithTheSessionAndAppVersion() {
        // Signing in first gives the session token that the feedback page's cookie must carry,
        // along with the TZ-VERSION header "1.0".
        String session = login().token;
        FeedbackActivity page = open(settings(), R.id.tv_setting_feedback, FeedbackActivity.class);
        WebView webView = page.findViewById(R.id.wv_feedback);
        assertEquals(SERVER.url() + "wps/index.php/cdsbuserreview", loadedUrl(webView));
        assertEquals("1.0", shadowOf(webView).getLastAdditionalHttpHeaders().get("TZ-VERSION"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertEquals("意见反馈", text(page, R.id.tv_black_title_bar_title));
        String url = SERVER.url() + "wps/index.php/cdsbuserreview";
        // The fully qualified name is needed because the app's own CookieManager is imported under
        // that simple name.
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(url).contains("token=" + session));
    }

    @Test
    public void rateUsOpensTheMarketPage() {
        Activity settings = settings();
        click(settings, R.id.tv_setting_praise);
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link names the app's package.
        assertEquals("market://details?id=com.pelrolio.tanzi", market.getDataString());

        // a device with no app store says so
        shadowOf(settings.getApplication()).checkActivities(true);
        click(settings, R.id.tv_setting_praise);
        assertEquals("未找到应用市场！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheShowsTheSizeBeforeAndAfter() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.tmp"))) {
            // 3 * 1024 * 1024 = 3145728 zero bytes in the cache dir make the shown size start with
            // "3". After clearing it reads "0KB".
            out.write(new byte[3 * 1024 * 1024]);
        }
        Activity settings = settings();
        assertTrue(text(settings, R.id.tv_setting_cache_size), text(settings, R.id.tv_setting_cache_size).startsWith("3"));
        click(settings, R.id.tv_setting_clear_cache);
        assertEquals("0KB", text(settings, R.id.tv_setting_cache_size));
        assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementAndPrivacyPolicyAreTheBundledPages() {
        Activity settings = settings();
        AgreementActivity agreement = open(settings, R.id.tv_setting_agreement, AgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_white_title_bar_title));
        WebView webView = (WebView) ((ViewGroup) agreement.findViewById(R.id.fl_agreement)).getChildAt(0);
        assertEquals("file:///android_asset/userProtocol.html", loadedUrl(webView));
        AgreementActivity privacy = open(settings, R.id.tv_yinsi, AgreementActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_white_title_bar_title));
        webView = (WebView) ((ViewGroup) privacy.findViewById(R.id.fl_agreement)).getChildAt(0);
        assertEquals("file:///android_asset/tanziProtocol.html", loadedUrl(webView));
    }

    /** Receives the events the settings page posts. */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(Event<?> event) {
            codes.add(event.getEventCode());
        }
    }

    @Test
    public void logoutClearsTheUserAndTellsTheOtherPages() {
        TanziConfig config = login();
        Events events = new Events();
        // Registered before the page is built and removed in finally, so later tests do not keep
        // the subscriber.
        EventBus.getDefault().register(events);
        try {
            Activity settings = settings();
            TextView logout = settings.findViewById(R.id.tv_setting_logout);
            assertEquals(TextView.VISIBLE, logout.getVisibility());
            click(settings, R.id.tv_setting_logout);
            // Once the page finishes, the token is "0", the nickname null and the app's cookie
            // store empty, and exactly one event, code 2, was posted.
            await(settings::isFinishing);
            assertEquals("0", config.token);
            assertNull(config.nickname);
            assertEquals("", CookieManager.getInstance().getCookie());
            assertEquals(List.of(2), events.codes);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void checkForUpdatesDownloadsTheNewerApkThenInstallsIt() {
        Activity settings = settings();
        click(settings, R.id.tv_setting_check_update);
        // The wait dialog appears first, then an AlertDialog offering v9.9.9. Accepting it starts
        // a service, not an activity.
        assertEquals("正在获取最新版本信息...", ((TextView) ShadowDialog.getShownDialogs().get(0)
                .findViewById(R.id.tv_dialog_wait_text)).getText().toString());
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().startsWith("有新版本了v9.9.9"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(SERVER.url() + "download/tanzi.apk", download.getStringExtra("download_apk_url"));
        // startCommand(0, 1) passes flags 0 and start id 1. The install intent must carry the APK
        // type and a file of 256 * 1024 = 262144 bytes. Afterwards the service has stopped and no
        // receiver for "download_apk" remains.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(256 * 1024, new File(install[0].getData().getPath()).length());
        assertEquals(download.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.intentFilter.hasAction("download_apk")));
    }

    @Test
    public void updateInstallsTheWholeFileWithNoLengthGivenAndASecondStartWhileItDownloads() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        List<String> requests = new CopyOnWriteArrayList<>();
        CountDownLatch secondStart = new CountDownLatch(1);
        // A local server sends 5000 bytes with no length and records each request. The latch is
        // released only after the second start.
        HttpServer noLength = LayersTest.serve(new byte[5000], requests, secondStart);
        Intent download = new Intent(app, UpdateService.class)
                .putExtra("download_apk_url", "http://127.0.0.1:" + noLength.getAddress().getPort() + "/tanzi.apk");
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        await(() -> !requests.isEmpty());
        // The second start, id 2, arrives while the first download is under way. The installed
        // file must still hold all 5000 bytes.
        service.startCommand(0, 2);
        secondStart.countDown();
        Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(5000, new File(install[0].getData().getPath()).length());
        // Stops the ad-hoc server at once so its port is freed.
        noLength.stop(0);
    }

    @Test
    public void aFailedUpdateDownloadSaysSoAndTakesItsNotificationAway() {
        Application app = RuntimeEnvironment.getApplication();
        Intent download = new Intent(app, UpdateService.class).putExtra("download_apk_url", SERVER.url() + "missing/tanzi.apk");
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        // A missing path makes the service broadcast download_progress -1, and no notification is
        // left showing.
        await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getIntExtra("download_progress", 0) == -1));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void updateOfferFollowsTheVersionNumbersPartByPart() {
        // The mutable package info lets the test set the installed versionName.
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.pelrolio.tanzi");
        // Compared part by part, 10 > 9 makes v9.9.10 newer than the server's v9.9.9, so no offer
        // appears. Text order would rank it older, since "1" sorts before "9".
        app.versionName = "v9.9.10";
        click(settings(), R.id.tv_setting_check_update);
        await(() -> "当前已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        // 8 < 9 in the third part decides the comparison before the extra ".1" is reached, so the
        // offer appears.
        app.versionName = "v9.9.8.1"; // older than the server's v9.9.9, though its digits run longer
        click(settings(), R.id.tv_setting_check_update);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void updateServiceRestartedWithoutIntentStopsCleanly() {
        // A sticky service that the system restarts gets no intent.
        ServiceController<UpdateService> service =
                Robolectric.buildService(UpdateService.class).create();
        // Calling onStartCommand directly with a null intent and then destroying the service must
        // complete without an exception.
        service.get().onStartCommand(null, 0, 1);
        service.destroy();
    }

    @Test
    public void logoutOfASessionTheServerForgotKeepsTheUserAndSaysWhy() {
        HttpUrl host = HttpUrl.get(SERVER.url());
        // The cookie and token name a session the server does not know. Logout must toast that the
        // login has expired, keep the token and leave the page open.
        CookieManager.getInstance().saveCookies(List.of(Cookie.parse(host, "token=forgotten; Path=/")), host);
        TanziConfig.getInstance().token = "forgotten";
        Activity settings = settings();
        click(settings, R.id.tv_setting_logout);
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("forgotten", TanziConfig.getInstance().token);
        assertFalse(settings.isFinishing());
        // Max-Age=0 expires the cookie and the token returns to "0", so later tests start signed
        // out.
        CookieManager.getInstance().saveCookies(List.of(Cookie.parse(host, "token=; Max-Age=0; Path=/")), host);
        TanziConfig.getInstance().token = "0";
    }
}
