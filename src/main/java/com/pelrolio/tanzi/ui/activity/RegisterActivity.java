/*
 * Hosts RegisterFragment full screen for registering or resetting a password, chosen by the target
 * extra.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.presenter.RegisterPresenter;
import com.pelrolio.tanzi.ui.fragment.RegisterFragment;

/**
 * 注册（target 0）或重置密码（target 1）
 */
public class RegisterActivity extends BaseActivity {
    private static final String TARGET = "target";

    /**
     * Callers pass 0 for register or 1 for reset; this activity only carries the value on to the
     * fragment.
     */
    public static void startedBy(BaseActivity baseActivity, int target) {
        Intent intent = new Intent(baseActivity, RegisterActivity.class);
        intent.putExtra(TARGET, target);
        baseActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, so the page opens for registering.
        RegisterFragment registerFragment = RegisterFragment.newInstance(getIntent().getIntExtra(TARGET, 0));
        new RegisterPresenter(registerFragment);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, registerFragment).commit();
    }
}
