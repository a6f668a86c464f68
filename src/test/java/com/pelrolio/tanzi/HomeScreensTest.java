/*
 * Robolectric tests for the older home screens, run against the stub server and its request log.
 * Each test notes the log's size first, and asked() then looks only at requests made after that
 * mark. shown() tells which of the home activity's fragments is visible. Together they check tab
 * switching, the two-press exit, a single channel's list and title, viewing, saving and sharing an
 * image, and the channel grid and search of the more screen.
 */
package com.pelrolio.tanzi;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.tanzi.http.ImageCacheDir;
import com.pelrolio.tanzi.ui.activity.HomeActivity;
import com.pelrolio.tanzi.ui.activity.ImageViewActivity;
import com.pelrolio.tanzi.ui.activity.MoreActivity;
import com.pelrolio.tanzi.ui.activity.SingleChannelActivity;
import com.pelrolio.tanzi.ui.fragment.FindFragment;
import com.pelrolio.tanzi.ui.fragment.HomeFragment;
import com.pelrolio.tanzi.ui.fragment.MineFragment;
import com.pelrolio.tanzi.ui.fragment.ShareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

import static com.pelrolio.tanzi.ArticleTest.click;
import static com.pelrolio.tanzi.ArticleTest.clipboard;
import static com.pelrolio.tanzi.ArticleTest.idle;
import static com.pelrolio.tanzi.ArticleTest.lastShare;
import static com.pelrolio.tanzi.ArticleTest.next;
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
        // A fragment counts as shown only if it is both of the type and visible, because hidden
        // tab fragments stay in the manager.
        return home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.isVisible());
    }

    /** Whether the stub server was asked so since the log held from lines. */
    static boolean asked(int from, String start, String part) {
        List<String> log = new ArrayList<>(SERVER.log);
        return log.subList(from, log.size()).stream().anyMatch(line -> line.startsWith(start) && line.contains(part));
    }

    @Test
    public void homeTabsSwitchTheFragmentsAndBackTwiceLeaves() {
        // This mark keeps requests from earlier tests out of the later asked() checks.
        int from = SERVER.log.size();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> ids(list(home, R.id.url_select)).size() == 5);
        assertTrue(shown(home, HomeFragment.class));
        assertFalse(shown(home, FindFragment.class) || shown(home, MineFragment.class));
        click(home, R.id.ll_home_page_tab_find);
        assertTrue(shown(home, FindFragment.class));
        assertFalse(shown(home, HomeFragment.class));
        click(home, R.id.ll_home_page_tab_more);
        assertTrue(shown(home, MineFragment.class));
        // Some request starting with "upver" was made between the mark and the mine tab.
        assertTrue(asked(from, "upver", ""));

        // The first back press only shows the exit toast. The second, right after it, finishes the
        // activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.toast_press_back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void singleChannelListsItsChannelUnderItsTitle() {
        int from = SERVER.log.size();
        // The channel id must be a long extra, and it chooses both the title and the channel that
        // is requested.
        SingleChannelActivity channel = Robolectric.buildActivity(SingleChannelActivity.class,
                new Intent().putExtra("channelId", 3L)).setup().get();
        assertEquals(channel.getString(R.string.channel_3), channel.getSupportActionBar().getTitle());
        RecyclerView list = list(channel, R.id.url_channel);
        await(() -> ids(list).size() == 2);
        assertTrue(asked(from, "ChannelAt {", "ChannelId=3"));
    }

    @Test
    public void imageViewShowsTheImageDownloadsItIntoTheImageFolderAndSharesIt() {
        String image = SERVER.url() + "img/big.png";
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent().putExtra("Uri", image)).setup().get();
        PhotoView photo = activity.findViewById(R.id.pv_org_img);
        await(() -> photo.getDrawable() != null);
        // The image folder's file count is taken before the download, so exactly one new file is
        // checked, whatever earlier tests left.
        int before = ImageCacheDir.getFile().list().length;
        click(activity, R.id.imgBtnDownload);
        await(() -> activity.getString(R.string.notification_image_download_success).equals(ShadowToast.getTextOfLatestToast()));
        File[] files = ImageCacheDir.getFile().listFiles();
        assertEquals(before + 1, files.length);
        idle(1000);
        click(activity, R.id.imgBtnShare);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ll_home_share_container) instanceof ShareFragment);
        idle(1000);
        click(activity, R.id.iv_share_weixin);
        // The WeChat target records a share of the image by its URL, with no text.
        assertEquals("share to WEIXIN: UMImage null " + image, lastShare());
        // The share panel is opened again before the copy target is tapped, which puts the image
        // URL on the clipboard.
        click(activity, R.id.imgBtnShare);
        idle(1000);
        click(activity, R.id.iv_share_copy);
        assertEquals(image, clipboard());
    }

    @Test
    public void moreSearchesShowsTheResultsAndItsGridOpensAChannel() {
        int from = SERVER.log.size();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView grid = more.findViewById(R.id.list_channel);
        // The list's row 1 holds grid cells, and its second cell is channel 5.
        View cell = ((ViewGroup) grid.getAdapter().getView(1, null, grid)).getChildAt(1);
        assertEquals(more.getString(R.string.channel_5), ((TextView) cell.findViewById(R.id.txtTitle)).getText().toString());
        cell.performClick();
        Intent channel = next(more);
        assertEquals(SingleChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(5L, channel.getLongExtra("channelId", 0));
        await(() -> asked(from, "Banner", ""));

        EditText search = more.findViewById(R.id.edtSearch);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching with an empty box must not send a KK request at all.
        assertFalse("an empty box searches nothing", asked(from, "KK", ""));
        search.setText("成都");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> more.findViewById(R.id.lv_search_result) != null
                && ((ListView) more.findViewById(R.id.lv_search_result)).getCount() == 5);
        assertTrue(asked(from, "KK {", "keyword=成都"));

        // the first page (5) fills no screen, so its end asks for the next: 7 titles hold 本周
        ListView results = more.findViewById(R.id.lv_search_result);
        search.setText("本周");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.getCount() == 7);
        // Two words separated by spaces find the one title that holds both, though not next to
        // each other.
        search.setText("咖啡  排行");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.getCount() == 1);
        assertEquals("咖啡馆排行榜", ((TextView) results.getAdapter().getView(0, null, results)).getText().toString());
    }
}
