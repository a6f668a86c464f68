/*
 * Base class for the app's activities. Each activity is registered with AppManager from creation
 * until destruction. Starting or finishing an activity plays a fade or slide animation unless a
 * subclass turns that off.
 */
package com.pelrolio.tanzi.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrolio.tanzi.app.AppManager;

/**
 * Activity 基类：登记到AppManager；needOverridePendingTransition()为true时，打开和关闭页面使用过渡动画
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 是否使用页面切换动画，默认使用
     */
    public boolean needOverridePendingTransition() {
        return true;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (needOverridePendingTransition()) {
            // overridePendingTransition must follow startActivity or finish to affect that
            // transition, which is why it runs after the super call here and in finish.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (needOverridePendingTransition()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
