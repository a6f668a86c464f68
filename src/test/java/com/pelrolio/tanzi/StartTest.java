package com.pelrolio.tanzi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.ui.activity.PriviteDelegateDialog;
import com.pelrolio.tanzi.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelrolio.tanzi.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the launcher runs it: the Application, the splash screen with the server's start
 * image, then the main screen, whose home tab lists the server's news. Also prints what the screens
 * show (the README's start command runs this class).
 */
@RunWith(StubServerRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenMainWithTheHomeNews() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File cache = splash.getCacheDir();
        // The download writes image_*.tmp, renames it, then posts its callback to the main looper.
        await(() -> Arrays.stream(cache.list()).anyMatch(n -> n.startsWith("image_") && !n.endsWith(".tmp")));
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView skip = splash.findViewById(R.id.tv_splash_ad);
        assertEquals(View.VISIBLE, skip.getVisibility());
        System.out.println("splash: " + skip.getText());
        skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("skip goes on once", shadowOf(splash).getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(PriviteDelegateDialog.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = NewsListsTest.list(main, R.id.url_select);
        await(() -> !texts(list, R.id.tv_item_news_title).isEmpty());
        List<String> tabs = texts(main.findViewById(R.id.mi_home), 0);
        List<String> news = texts(list, R.id.tv_item_news_title);
        System.out.println("main tabs: " + texts(main.findViewById(R.id.hpt_main), 0));
        System.out.println("home tabs: " + tabs);
        System.out.println("home news: " + news);
        assertEquals(List.of("推荐", "娱乐", "成都大", "营养"), tabs);
        assertTrue(news.toString(), news.containsAll(List.of("成都地铁新线开通", "你最喜欢哪种火锅？")));
    }

    /** The texts of the TextViews under root with that id (0: all of them), in layout order. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && (id == 0 || root.getId() == id)) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }
}
