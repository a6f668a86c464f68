/*
 * Shows the comments of one news item. startedBy puts the news ID into the intent, and init reads
 * it back and adds a CommentFragment for it with a CommentPresenter attached.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.presenter.CommentPresenter;
import com.pelrolio.tanzi.ui.fragment.CommentFragment;

public class CommentActivity extends BaseActivity {
	/**
	 * The key is private, so only startedBy can supply the news ID this screen reads.
	 */
	private static final String NEWS_ID = "newsId";

	public static void startedBy(BaseActivity baseActivity, String newsId) {
		Intent intent = new Intent(baseActivity, CommentActivity.class);
		intent.putExtra(NEWS_ID, newsId);
		baseActivity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		init();
	}

	private void init() {
		try {
			Intent intent = getIntent();
			String newsId = intent.getStringExtra(NEWS_ID);
			// The fragment is built with false as its first argument and with the news ID, which
			// is null if the extra was absent.
			CommentFragment commentFragment = CommentFragment.newInstance(
					false, newsId);
			new CommentPresenter(commentFragment);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_comment, commentFragment)
					.commit();
		} catch (Exception e) {
		}
	}
}
