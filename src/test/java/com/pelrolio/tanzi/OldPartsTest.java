/*
 * Checks three app pieces under the stub-server runner. At start-up, the device's last GPS fix
 * must reach the server's registration log. An opened push notification must start a screen chosen
 * by its JSON type and by the stored token. The home tab bar must report both clicks and
 * programmatic selection to one listener. The runner's SERVER log is shared across tests, so each
 * check reads only the lines added after its own starting size.
 */
package com.pelrolio.tanzi;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import cn.jpush.android.api.JPushInterface;

import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.receiver.PushReceiver;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.InfoCenterActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.widget.HomePageTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The location, push and tab-bar parts of the other versions, as the app joins them. */
@RunWith(StubServerRunner.class)
public class OldPartsTest {

    @Test
    public void deviceRegistrationCarriesTheLocationTheDeviceReports() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission, provider and last fix are all put in place before app.onCreate, so
        // start-up finds a readable location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(104.06);
        location.setLatitude(30.67);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The expected log suffix is longitude then latitude: 104.06,30.67, in the order set on
        // the Location above.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Taken before onCreate, so the await below scans only lines logged by this start.
        int before = SERVER.log.size();
        // The app starts once: its crash handler, already installed, must not become its own default.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // A second onCreate would otherwise chain to the handler the first start installed.
        app.onCreate();
        await(() -> SERVER.log.stream().skip(before).anyMatch(line -> line.startsWith("device registered")
                && line.endsWith(" at 104.06,30.67")));
    }

    @Test
    public void pushOpensTheMessageCentreForType2AndTheArticleOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        // Any token other than "0" counts as signed in here, so a type-2 push opens the message
        // centre with INFO_CENTER set to 2.
        TanziConfig.getInstance().token = "a-token";
        Intent opened = push(app, "{\"type\":2,\"url\":\"http://x/a\"}");
        assertEquals(InfoCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra(InfoCenterActivity.INFO_CENTER, -1));

        // With token "0", a type-2 push leads to login instead. A type-1 push still opens the
        // article with its url, so only the message centre depends on a session.
        TanziConfig.getInstance().token = "0";
        assertEquals(LoginActivity.class.getName(), push(app, "{\"type\":2}").getComponent().getClassName());
        opened = push(app, "{\"type\":1,\"url\":\"http://x/a\"}");
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://x/a", opened.getStringExtra(DetailActivity.URL));
    }

    /**
     * Delivers a notification-opened intent carrying the JSON straight to a new receiver. It
     * returns the next activity the application started, and that intent is consumed, so
     * successive calls see only their own result.
     */
    private static Intent push(Application app, String extra) {
        new PushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tabBarBindsItsViewsAndClicks() {
        HomePageTab tab = new HomePageTab(RuntimeEnvironment.getApplication(), null);
        List<Integer> selected = new ArrayList<>();
        // Both paths feed the same list: the click on the find tab adds 1 and setTabSelected adds
        // 2, which gives [1, 2].
        tab.setOnTabSelectListener(selected::add);
        tab.findViewById(R.id.ll_home_page_tab_find).performClick();
        tab.setTabSelected(2);
        assertEquals(List.of(1, 2), selected);
    }
}
