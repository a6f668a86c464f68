package com.pelrolio.tanzi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.presenter.DetailPresenter;
import com.pelrolio.tanzi.presenter.FavoritePresenter;
import com.pelrolio.tanzi.presenter.impl.FavoritePresenterImpl;
import com.pelrolio.tanzi.ui.fragment.DetailFragment;

/**
 * Shows a news page for a URL; push notifications open it through the same URL key.
 */
public class DetailActivity extends ShareActivity {
	/**
	 * Public because JPushReceiver writes this extra key directly.
	 */
	public static final String URL = "URL";

	public static void startedBy(Context context, String url) {
		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra(URL, url);
		context.startActivity(intent);
	}

	/** Opens an item of the old lists (favourites) on its page URL. */
	public static Intent newIntent(Context context, NewsItem newsItem) {
		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra(URL, newsItem.getUri());
		return intent;
	}

	private DetailFragment mDetailFragment;
	private FavoritePresenter mFavoritePresenter = new FavoritePresenterImpl(null);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deatail);
		init();
	}

	private void init() {
		try {
			Intent intent = getIntent();
			String encoded = intent.getStringExtra(URL);
			// The extra is decoded, then spaces are escaped again. For example, "a%2Fb%20c"
			// becomes "a/b c" and then "a/b%20c".
			String decoded = Uri.decode(encoded);

			decoded = decoded.replaceAll(" ", "%20");

			mDetailFragment = DetailFragment.newInstance(decoded);
			new DetailPresenter(mDetailFragment);
			// Replacing drops the page a recreated screen's fragment manager restored, so only
			// the new one shows.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_detail_container, mDetailFragment)
					.commit();
		} catch (Exception e) {
			// No URL (the extra missing) gives no page to show, so the screen closes.
			finish();
		}
	}

	public void shareNews(News news) {
		addShareFragment(R.id.fl_detail_share_container, news,
				C.ShareType.ARTICLE, null);
	}

	/**
	 * The share panel of the shown news, as the page's share button opens it.
	 */
	public void showShareDialog() {
		mDetailFragment.onClick(findViewById(R.id.ll_detail_share));
	}

	/**
	 * The comments of the shown news, as the page's comment button opens them.
	 */
	public void openComments() {
		mDetailFragment.onClick(findViewById(R.id.ll_detail_comment));
	}

	/**
	 * Adds or removes a favourite; the new state comes back on the bus as EventCenter code 3.
	 */
	public FavoritePresenter getFavoritePresenter() {
		return mFavoritePresenter;
	}

	@Override
	public void onCollect(boolean collect) {
		mDetailFragment.collectNews(collect);
	}

	@Override
	public void onBackPressed() {
		// Back closes a share panel first. Otherwise the fragment handles it; super is never
		// called here, so finishing is up to the fragment.
		if (canCancelShare()) {
			cancelShare();
			return;
		}
		mDetailFragment.onBackPressed();
	}
}
