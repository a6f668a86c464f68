/*
 * onCreate creates an InterestFragment, passes it to a new InterestPresenter that is not stored,
 * and adds the fragment to the container. The screen answers false to the base class's
 * needOverridePendingTransition check.
 */
package com.pelrolio.tanzi.ui.activity;

import android.os.Bundle;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.presenter.InterestPresenter;
import com.pelrolio.tanzi.ui.fragment.InterestFragment;

public class InterestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        InterestFragment interestFragment = InterestFragment.newInstance();
        new InterestPresenter(interestFragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_interest_container, interestFragment).commit();
    }


    @Override
    public boolean needOverridePendingTransition() {
        return false;
    }
}
