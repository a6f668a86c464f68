package com.pelrolio.tanzi;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.tanzi.http.ImageCacheDir;
import com.pelrolio.tanzi.ui.activity.HomeActivity;
import com.pelrolio.tanzi.ui.activity.ImageViewActivity;
import com.pelrolio.tanzi.ui.activity.SingleChannelActivity;
import com.pelrolio.tanzi.ui.fragment.FindFragment;
import com.pelrolio.tanzi.ui.fragment.HomeFragment;
import com.pelrolio.tanzi.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

import static com.pelrolio.tanzi.ArticleTest.click;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.NewsListsTest.ids;
import static com.pelrolio.tanzi.NewsListsTest.list;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The old (ButterKnife 7) home screens: HomeActivity, SingleChannelActivity, ImageViewActivity, MoreActivity. */
@RunWith(StubServerRunner.class)
public class HomeScreensTest {

    static boolean shown(HomeActivity home, Class<?> type) {
        return home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.isVisible());
    }

    @Test
    public void homeTabsSwitchTheFragmentsAndBackTwiceLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> ids(list(home, R.id.url_select)).size() == 5);
        assertTrue(shown(home, HomeFragment.class));
        assertFalse(shown(home, FindFragment.class) || shown(home, MineFragment.class));
        click(home, R.id.ll_home_page_tab_find);
        assertTrue(shown(home, FindFragment.class));
        assertFalse(shown(home, HomeFragment.class));
        click(home, R.id.ll_home_page_tab_more);
        assertTrue(shown(home, MineFragment.class));
        assertTrue(SERVER.log.stream().anyMatch(line -> line.startsWith("upver")));

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.toast_press_back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void singleChannelListsItsChannelUnderItsTitle() {
        SingleChannelActivity channel = Robolectric.buildActivity(SingleChannelActivity.class,
                new Intent().putExtra("channelId", 3L)).setup().get();
        assertEquals(channel.getString(R.string.channel_3), channel.getSupportActionBar().getTitle());
        RecyclerView list = list(channel, R.id.url_channel);
        await(() -> ids(list).size() == 2);
        assertTrue(SERVER.log.stream().anyMatch(line -> line.startsWith("ChannelAt {") && line.contains("ChannelId=3")));
    }

    @Test
    public void imageViewShowsTheImageAndDownloadsItIntoTheImageFolder() {
        String image = SERVER.url() + "img/big.png";
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent().putExtra("Uri", image)).setup().get();
        PhotoView photo = activity.findViewById(R.id.pv_org_img);
        await(() -> photo.getDrawable() != null);
        int before = ImageCacheDir.getFile().list().length;
        click(activity, R.id.imgBtnDownload);
        await(() -> activity.getString(R.string.notification_image_download_success).equals(ShadowToast.getTextOfLatestToast()));
        File[] files = ImageCacheDir.getFile().listFiles();
        assertEquals(before + 1, files.length);
    }
}
