/*
 * Hosts SplashFragment full screen with a SplashPresenter created around it.
 */
package com.pelrolio.tanzi.ui.activity;

import android.os.Bundle;

import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.presenter.SplashPresenter;
import com.pelrolio.tanzi.ui.fragment.SplashFragment;

/**
 * 启动页：显示启动图（图片、GIF或视频）和倒计时，之后进入MainActivity
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashFragment splashFragment = SplashFragment.newInstance();
        // The presenter is handed the fragment and not stored in this activity.
        new SplashPresenter(splashFragment);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, splashFragment).commit();
    }
}
