/*
 * Builds the banner header for a news list: an inflated layout sized from the screen width, a
 * ViewPager of NewsItem banners, a page-number indicator and a Timer that advances pages. Callers
 * construct it, call initPager before setBanners, and call stopAutoScroll later. The timer task
 * never touches views and only sends a message with what 1 to timerHandler.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.pelrolio.library.adapter.PagerAdapterWrapper;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bk7.ButterKnife;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.util.ScreenUtil;
import com.pelrolio.tanzi.ui.adapter.BannerPagerAdapter;
import com.pelrolio.tanzi.widget.NumberPageIndicator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewsFragmentHeader {
	public static final String NEWS_HEADER_TAG = NewsFragmentHeader.class
			.getSimpleName();
	@Bind(R.id.pager_home_header)
	ViewPager pagerHomeHeader;
	@Bind(R.id.lay_page_indicator)
	NumberPageIndicator numberPageIndicator;
	@Bind(R.id.txt_total_page)
	TextView txtTotalPage;
	@Bind(R.id.lay_page_circle)
	RelativeLayout layPageCircle;
	Activity activity;
	private View rootView;
	private PagerAdapterWrapper<NewsItem> bannerAdapter;
	private int pageCount;
	private Timer timer;
	private NewsFragmentHeader.AutoScrollTask scrollTask;
	private boolean autoScrolling;

	private Handler timerHandler = new HeaderTimerHandler(this);

	public NewsFragmentHeader(Activity activity, ViewGroup viewGroup) {
		this.activity = activity;
		rootView = LayoutInflater.from(this.activity).inflate(
				R.layout.lay_home_header, viewGroup, false);

		ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
		// header height follows the screen width at a 750:550 ratio
		layoutParams.height = (int) (ScreenUtil.getScreenWidth(this.activity)
				* 550f / 750f);

		rootView.setLayoutParams(layoutParams);
		ButterKnife.bind(this, rootView);
	}

	final void scrollToNextPage() {
		// Without this guard the modulo below would divide by zero when there are no pages.
		if (bannerAdapter.getCount() <= 0)
			return;
		int currentPage = pagerHomeHeader.getCurrentItem();
		int totalPages = bannerAdapter.getCount();
		// Wraps around: on page 2 of 3 the next page is (2 + 1) % 3 = 0.
		int nextPage = (currentPage + 1) % totalPages;
		pagerHomeHeader.setCurrentItem(nextPage);
	}

	public void initPager() {
		// setBanners uses bannerAdapter, so this must run before it.
		bannerAdapter = new PagerAdapterWrapper<>(new BannerPagerAdapter(
				activity));
		pagerHomeHeader.setAdapter(bannerAdapter);
		bannerAdapter.setOnPageChangeListener(new HeaderPageChangeListener(this));
	}

	public void startAutoScroll(int delayMilis) {
		// The flag keeps repeated setBanners calls from starting a second Timer.
		if (!autoScrolling) {
			timer = new Timer();
			scrollTask = new NewsFragmentHeader.AutoScrollTask();
			// The first tick comes after 5000 ms, then one every delayMilis.
			timer.schedule(scrollTask, 5000, delayMilis);
			autoScrolling = true;
		}
	}

	public void setBanners(List<NewsItem> banners) {
		bannerAdapter.setData(banners);
		pageCount = banners.size();
		// With 0 or 1 banners the indicator is hidden, but auto-scroll still starts below.
		if (pageCount <= 1) {
			layPageCircle.setVisibility(View.GONE);
		} else {
			layPageCircle.setVisibility(View.VISIBLE);
			txtTotalPage.setText("" + pageCount);
			numberPageIndicator.setAdapter(bannerAdapter);
			numberPageIndicator.setViewPager(pagerHomeHeader);
		}
		startAutoScroll(5000);
	}

	public View getRootView() {
		return rootView;
	}

	public void stopAutoScroll() {
		// Expects startAutoScroll to have run first, since timer is null until then.
		timer.cancel();
		timer.purge();
		timer = null;
		// A cancelled Timer cannot take new tasks, so the reset flag lets startAutoScroll create a
		// fresh Timer.
		autoScrolling = false;
	}

	public class AutoScrollTask extends TimerTask {

		@Override
		public void run() {
			// run executes on the Timer's own thread, so it hands the step to timerHandler instead
			// of changing the pager here.
			Message message = new Message();
			message.what = 1;
			timerHandler.sendMessage(message);
		}
	}

}
