/*
 * Shows a header banner that pages through news items in a ViewPager, with a dot indicator when
 * there is more than one item. setNewsHeaderData fills the adapter and starts a five-second loop.
 * The loop's Timer task posts a message to a Handler, and the Handler moves the pager one page on.
 * Starting the loop is guarded by isTimerRunning, and only stopLoopHeaderViews ends it. Tapping a
 * page opens either the special topic screen or the detail screen, depending on the article type
 * of the tagged News.
 */
package com.pelrolio.tanzi.widget.newsheader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.SpecialTopicActivity;
import com.pelrolio.tanzi.util.ScreenUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class NewsHeader extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.mi_news_header)
    MagicIndicator mMi;

    @BindView(R.id.vp_news_header)
    ViewPager mVp;

    private Context mContext;

    private int mPageCount;

    private NewsHeaderAdapter mAdapter;

    private Timer mTimer;
    private HeaderLoopTimerTask mLoopTimer;
    private boolean isTimerRunning;

    public NewsHeader(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ButterKnife.bind(this, inflater.inflate(R.layout.layout_home_header, this, true));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The height follows the screen width at 550:750, so a 1080-pixel-wide screen gives 1080 *
        // 550 / 750 = 792 pixels. The context is cast here, so it must be an Activity.
        params.height = (int) (ScreenUtil.getScreenWidth(((Activity) mContext)) * 550.f / 750.f);
        setLayoutParams(params);

        // 数据配置
        mAdapter = new NewsHeaderAdapter(mContext);
        // This must be set before the first update, because the adapter attaches the listener only
        // when it first adds a view.
        mAdapter.setOnHeaderPageClickListener(NewsHeader.this);
        mVp.setAdapter(mAdapter);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // NewsHeaderAdapter.update tags each page view with its News item.
        News news = (News) v.getTag();
        if (news == null) return;
        if (news.getArticleType() == C.NewsType.SPECIAL_TOPIC) {
            // 专题
            SpecialTopicActivity.startedBy(mContext, news);
        } else {
            // 新闻
            DetailActivity.startedBy(mContext, news.getContentUrl());

        }
    }

    public void setNewsHeaderData(List<News> headerList) {
        mAdapter.update(headerList);
        mPageCount = headerList.size();
        // With zero or one page the dots are hidden, and the auto loop still starts below.
        if (mPageCount <= 1) {
            mMi.setVisibility(GONE);
        } else {
            mMi.setVisibility(VISIBLE);
            CircleNavigator navigator = new CircleNavigator(mContext);
            navigator.setCircleCount(headerList.size());
            navigator.setFollowTouch(true);
            navigator.setCircleColor(0xFFFDD63B);
            mMi.setNavigator(navigator);
            ViewPagerHelper.bind(mMi, mVp);
        }
        // Calling this again with new data does not start a second timer, because start returns
        // early while one is running.
        startLoopHeaderViews();
    }

    private void loopHeaderViews() {
        if (mAdapter.getCount() > 0) {
            // The index wraps at the end: with 3 pages, (2 + 1) % 3 = 0 goes back to the first
            // page.
            int index = (mVp.getCurrentItem() + 1) % mAdapter.getCount();
            mVp.setCurrentItem(index);
        }
    }

    public void startLoopHeaderViews() {
        if (isTimerRunning) {
            return;
        }
        mTimer = new Timer();
        mLoopTimer = new HeaderLoopTimerTask();
        // The first tick comes after 5 seconds and then every 5 seconds, on the Timer's own
        // thread.
        mTimer.schedule(mLoopTimer, 5000, 5000);
        isTimerRunning = true;
    }

    /**
     * A cancelled Timer cannot be rescheduled, so it is dropped here and the next start builds a
     * new one.
     */
    public void stopLoopHeaderViews() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            isTimerRunning = false;
        }
    }

    /**
     * A Handler made without a Looper uses the looper of the thread that builds this view. That
     * lets the timer's ticks change the ViewPager on that thread instead of the Timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loopHeaderViews();
            }
            super.handleMessage(msg);
        }
    };

    public class HeaderLoopTimerTask extends TimerTask {

        @Override
        public void run() {
            // handleMessage acts only on what == 1.
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    }

}
