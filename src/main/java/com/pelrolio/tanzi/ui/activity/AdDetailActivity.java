/*
 * Shows an ad page. startedBy puts the URL into the intent, and onCreate reads it back and adds an
 * AdDetailFragment for it, paired with a DetailPresenter. Share support comes from ShareActivity.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.presenter.DetailPresenter;
import com.pelrolio.tanzi.ui.fragment.AdDetailFragment;

public class AdDetailActivity extends ShareActivity {
	/**
	 * The key is private, so only startedBy can supply the URL this screen reads.
	 */
	private static final String URL = "URL";

	public static void startedBy(BaseActivity baseActivity, String url) {
		Intent intent = new Intent(baseActivity, AdDetailActivity.class);
		intent.putExtra(URL, url);
		baseActivity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_detail);
		try {
			Intent intent = getIntent();
			// A missing extra gives a null URL, which is passed on unchanged to the fragment.
			String url = intent.getStringExtra(URL);
			init(url);
		} catch (Exception e) {
		}
	}

	private void init(String url) {
		AdDetailFragment adDetailFragment = AdDetailFragment.newInstance(url);
		new DetailPresenter(adDetailFragment);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fl_ad_detail_container, adDetailFragment).commit();
	}
}
