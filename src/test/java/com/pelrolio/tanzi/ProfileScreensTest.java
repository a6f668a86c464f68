package com.pelrolio.tanzi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.ui.activity.HomeActivity;
import com.pelrolio.tanzi.ui.activity.SelectInterestActivity;
import com.pelrolio.tanzi.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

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

        shadowOf(view).pushEntryToHistory(track);
        String link = SERVER.url() + "recommend";
        assertEquals(false, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        shadowOf(view).pushEntryToHistory(link);
        web.onBackPressed();
        assertEquals(track, view.getUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        String apk = SERVER.url() + "download/doubi.apk";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, apk));
        Intent download = started(web);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());

        shadowOf(view).getWebChromeClient().onShowCustomView(new View(web), () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        assertEquals(View.VISIBLE, web.findViewById(R.id.lay_video).getVisibility());
    }

    @Test
    public void offlineThePageWaitsForRetry() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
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

        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertNull(retry.getParent());
        assertEquals("App推荐", web.getTitle());
    }

    @Test
    public void firstRunSubmitsTheInterestsAndGoesHome() {
        TanziConfig.getInstance().newFeatureList = null;
        TanziConfig.getInstance().interest = null;
        SelectInterestActivity select = Robolectric.buildActivity(SelectInterestActivity.class).setup().get();
        GridLayout grid = select.findViewById(R.id.gl_interest);
        assertEquals(12, grid.getChildCount());
        assertEquals("跳过", text(select, R.id.txt_skip));
        grid.getChildAt(1).performClick();
        grid.getChildAt(4).performClick();
        assertEquals("开始阅读吧", text(select, R.id.txt_skip));
        click(select, R.id.txt_skip);
        await(() -> SERVER.log.contains("interests 1,4"));
        assertEquals(HomeActivity.class.getName(), started(select).getComponent().getClassName());
        assertTrue(TanziConfig.getInstance().hasFeature("interest"));
    }
}
