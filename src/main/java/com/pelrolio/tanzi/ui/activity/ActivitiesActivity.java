/*
 * Hosts an ActivitiesFragment in its container. An ActivitiesPresenter is created with the
 * fragment before the fragment is added.
 */
package com.pelrolio.tanzi.ui.activity;

import android.os.Bundle;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.presenter.ActivitiesPresenter;
import com.pelrolio.tanzi.ui.fragment.ActivitiesFragment;

public class ActivitiesActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activities);
		init();
	}

	private void init() {
		ActivitiesFragment activitiesFragment = ActivitiesFragment
				.newInstance();
		// The new presenter is not stored here; only the fragment it was built with goes into the
		// transaction.
		new ActivitiesPresenter(activitiesFragment);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fl_acitvities_container, activitiesFragment)
				.commit();
	}
}
