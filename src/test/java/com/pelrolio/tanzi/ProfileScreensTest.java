/*
 * Checks the old profile screens against the stub server. Each test sets the sign-in state
 * (loginAs or AccountTest.loggedOut) or TanziConfig fields before building its activity, because
 * the screens read them when created. The server's log and the pages it returns confirm what
 * requests carried. Started intents are inspected rather than run, except where receiveResult
 * feeds a result back into the personal center to drive the pick, crop and upload chain or the
 * return from login.
 */
package com.pelrolio.tanzi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.ui.activity.ActivitiesActivity;
import com.pelrolio.tanzi.ui.activity.FavoritesActivity;
import com.pelrolio.tanzi.ui.activity.HomeActivity;
import com.pelrolio.tanzi.ui.activity.InfoCenterActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ui.activity.PersonalCenterActivity;
import com.pelrolio.tanzi.ui.activity.SelectInterestActivity;
import com.pelrolio.tanzi.ui.activity.SettingActivity;
import com.pelrolio.tanzi.ui.activity.WebViewActivity;
import com.pelrolio.tanzi.widget.dialog.EditNicknameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.pelrolio.tanzi.AccountTest.click;
import static com.pelrolio.tanzi.AccountTest.started;
import static com.pelrolio.tanzi.AccountTest.text;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.MineTest.loginAs;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old profile screens: PersonalCenterActivity, SelectInterestActivity and WebViewActivity. */
@RunWith(StubServerRunner.class)
public class ProfileScreensTest {

    @Test
    public void webPageGoesWithTheLoginCookieAndHeadersAndBackThroughItsHistory() throws Exception {
        // Signing in first lets the screen hand its session cookie to the WebView cookie store for
        // the track URL.
        loginAs("13700000091");
        String track = SERVER.url() + "api2/MyTrials";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), track, "我的足迹")).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(track, shadowOf(view).getLastLoadedUrl());
        assertEquals("ANDROID", shadowOf(view).getLastAdditionalHttpHeaders().get("TZ-OS"));
        // the page as the WebView asks for it, with the cookie the screen gave it
        HttpURLConnection page = (HttpURLConnection) new URL(track).openConnection();
        page.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(track));
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>用户0091</h1>"));

        // History is pushed by hand, track then link. false from shouldOverrideUrlLoading means
        // the link loads in place. The first back goes to track, and the second back, with nothing
        // left, finishes the screen.
        shadowOf(view).pushEntryToHistory(track);
        String link = SERVER.url() + "recommend";
        assertEquals(false, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        shadowOf(view).pushEntryToHistory(link);
        web.onBackPressed();
        assertEquals(track, view.getUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // An .apk link is taken over (true) and passed out as an ACTION_VIEW intent. The download
        // listener does the same for the same URL.
        String apk = SERVER.url() + "download/doubi.apk";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, apk));
        Intent download = started(web);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
        shadowOf(view).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        assertEquals(apk, started(web).getDataString());

        // A custom view, as in full-screen video, switches to landscape and shows the lay_video
        // container.
        shadowOf(view).getWebChromeClient().onShowCustomView(new View(web), () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        assertEquals(View.VISIBLE, web.findViewById(R.id.lay_video).getVisibility());
    }

    @Test
    public void offlineThePageWaitsForRetry() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. After 100 ms nothing has loaded, and the last child
        // of lay_web_view is the retry view showing the network-error string.
        shadowOf(network).setActiveNetworkInfo(null);
        String url = SERVER.url() + "recommend";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(app, url, "App推荐")).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        WebView view = web.findViewById(R.id.web_view);
        assertNull(shadowOf(view).getLastLoadedUrl());
        FrameLayout page = web.findViewById(R.id.lay_web_view);
        View retry = page.getChildAt(page.getChildCount() - 1);
        assertEquals(app.getString(R.string.lib_network_error), ((TextView) ((ViewGroup) retry).getChildAt(0)).getText().toString());

        // Once a connected Wi-Fi network is reported, clicking retry loads the URL, detaches the
        // retry view and sets the title from the intent.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertNull(retry.getParent());
        assertEquals("App推荐", web.getTitle());
    }

    @Test
    public void firstRunSubmitsTheInterestsAndGoesHome() {
        // With no feature list and no interests stored, the screen shows 12 tiles and the skip
        // label until something is chosen.
        TanziConfig.getInstance().newFeatureList = null;
        TanziConfig.getInstance().interest = null;
        SelectInterestActivity select = Robolectric.buildActivity(SelectInterestActivity.class).setup().get();
        GridLayout grid = select.findViewById(R.id.gl_interest);
        assertEquals(12, grid.getChildCount());
        assertEquals("跳过", text(select, R.id.txt_skip));
        // Picking tiles 1 and 4 changes the label to the start-reading text.
        grid.getChildAt(1).performClick();
        grid.getChildAt(4).performClick();
        assertEquals("开始阅读吧", text(select, R.id.txt_skip));
        // dropped and taken again while its mark shrinks, item 4 keeps the mark
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        grid.getChildAt(4).performClick();
        grid.getChildAt(4).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.VISIBLE, grid.getChildAt(4).findViewById(R.id.img_interest_select).getVisibility());
        click(select, R.id.txt_skip);
        // The server logs the chosen indexes in order, "1,4". Home then starts, and the interest
        // feature is recorded as seen.
        await(() -> SERVER.log.contains("interests 1,4"));
        assertEquals(HomeActivity.class.getName(), started(select).getComponent().getClassName());
        assertTrue(TanziConfig.getInstance().hasFeature("interest"));
    }

    @Test
    public void nicknameGoesThroughTheDialogAndAnEmptyOneIsRefused() {
        loginAs("13700000092");
        PersonalCenterActivity center = center();
        assertEquals("用户0092", text(center, R.id.txtNickname));
        click(center, R.id.lay_nickname);
        EditNicknameDialog dialog = (EditNicknameDialog) ShadowDialog.getLatestDialog();
        // An empty nickname triggers the length toast and leaves the dialog open.
        dialog.mEditText.setText("");
        dialog.findViewById(R.id.button_positive).performClick();
        assertEquals("昵称长度在2-8个汉字之间", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // A two-character name is accepted: the server logs the field, the label updates and the
        // config keeps the new nickname.
        dialog.mEditText.setText("小谈");
        dialog.findViewById(R.id.button_positive).performClick();
        await(() -> "小谈".equals(text(center, R.id.txtNickname)));
        assertTrue(SERVER.log.contains("UserInfo {Nickname=小谈}"));
        assertEquals("小谈", TanziConfig.getInstance().nickname);
    }

    @Test
    public void entriesOpenTheirScreensAndTheBadgeShowsNewMessages() {
        loginAs("13700000093");
        // Set before the screen is built, so the badge shows on creation.
        TanziConfig.getInstance().hasMessage = true;
        PersonalCenterActivity center = center();
        assertEquals(View.VISIBLE, center.findViewById(R.id.viewMessageBadge).getVisibility());
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i].
        int[] ids = {R.id.txtCollection, R.id.txtInterest, R.id.imgBtnSetting, R.id.imgActivityBanner,
                R.id.imgBtnInform, R.id.imgMarket, R.id.txtTrack};
        Class<?>[] screens = {FavoritesActivity.class, SelectInterestActivity.class, SettingActivity.class,
                ActivitiesActivity.class, InfoCenterActivity.class, WebViewActivity.class, WebViewActivity.class};
        Intent[] opened = new Intent[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each click comes after 600 ms of main-looper time, so each one is taken as separate.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            click(center, ids[i]);
            opened[i] = started(center);
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        // The message entry passes 2 to the message centre. The market and track entries both open
        // WebViewActivity with server paths under the "Uri" extra.
        assertEquals(2, opened[4].getIntExtra(InfoCenterActivity.INFO_CENTER, -1));
        assertEquals(SERVER.url() + "Shop/mydb", opened[5].getStringExtra("Uri"));
        assertEquals(SERVER.url() + "api2/MyTrials", opened[6].getStringExtra("Uri"));
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() {
        loginAs("13700000095");
        PersonalCenterActivity center = center();
        // The face starts ACTION_PICK for a result. The picked uri becomes the crop request's
        // data, and the crop's "data" bitmap (180x180) is uploaded. String.valueOf keeps the wait
        // safe while avatar is still null.
        click(center, R.id.imgFace);
        ShadowActivity.IntentForResult pick = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888)));
        await(() -> String.valueOf(TanziConfig.getInstance().avatar).contains("/avatar/"));
    }

    @Test
    public void withNoCropActivityThePickedAvatarOpensNothing() {
        loginAs("13700000096");
        PersonalCenterActivity center = center();
        click(center, R.id.imgFace);
        ShadowActivity.IntentForResult pick = shadowOf(center).getNextStartedActivityForResult();
        // checkActivities(true) lets only resolvable intents start. No activity here handles the
        // crop request, so nothing is started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertNull(shadowOf(center).getNextStartedActivityForResult());
    }

    @Test
    public void signedOutTheFaceOpensLoginAndTheScreenComesBackSignedIn() {
        // Signed out, the nickname reads as the login label and the face opens LoginActivity for a
        // result.
        AccountTest.loggedOut();
        PersonalCenterActivity center = center();
        assertEquals("登录", text(center, R.id.txtNickname));
        click(center, R.id.imgFace);
        ShadowActivity.IntentForResult login = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        loginAs("13700000094");
        // Even with RESULT_CANCELED, the screen rereads the sign-in state made meanwhile and shows
        // the new nickname.
        shadowOf(center).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals("用户0094", text(center, R.id.txtNickname));
    }

    private static PersonalCenterActivity center() {
        return Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
    }
}
