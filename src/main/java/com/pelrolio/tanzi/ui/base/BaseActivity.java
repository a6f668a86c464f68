/*
 * Common base for the app's non-swipe screens. It applies the primary background when a subclass
 * asks for it and reports pause and resume to Umeng analytics and JPush. It turns a toolbar_common
 * view in the layout into the action bar, and routes the ToastView calls to the parent class's
 * toast, tip and progress helpers.
 */
package com.pelrolio.tanzi.ui.base;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import com.pelrolio.tanzi.bk7.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.pelrolio.library.ui.base.BaseAppCompatActivity;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.view.base.ToastView;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends BaseAppCompatActivity implements ToastView {

    protected Toolbar toolbar;

    @Override
    public void showTip(int resId, int tagId) {
        toggleShowTip(true, resId, tagId, null);
    }

    /**
     * 是否需要背景色
     */
    protected abstract boolean hasPrimaryBackground();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Called right after super.onCreate, so a subclass's answer must not depend on fields it
        // sets later in its own onCreate.
        if(hasPrimaryBackground()){
            applyBackgroundDrawable(getResources().getDrawable(R.drawable.sr_primary));
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        // The lookup must follow super.setContentView, since the toolbar exists only once the
        // layout is inflated; a layout without it leaves toolbar null.
        toolbar = ButterKnife.findById(this, R.id.toolbar_common);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showToast(String content) {

        displayToast(content);
    }

    @Override
    public void showProgress(String content) {

        toggleProgress(true, content, null);
    }
}
