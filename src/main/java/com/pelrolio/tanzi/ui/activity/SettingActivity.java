/*
 * Hosts SettingFragment full screen with a SettingPresenter created around it.
 */
package com.pelrolio.tanzi.ui.activity;

import android.os.Bundle;

import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.presenter.SettingPresenter;
import com.pelrolio.tanzi.ui.fragment.SettingFragment;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingFragment settingFragment = SettingFragment.newInstance();
        // The presenter is handed the fragment and not stored in this activity.
        new SettingPresenter(settingFragment);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, settingFragment).commit();
    }
}
