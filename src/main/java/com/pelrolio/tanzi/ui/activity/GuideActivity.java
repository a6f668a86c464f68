/*
 * Shows the guide pages supplied by GuidePagerAdapter in a DirectionalViewPager set to page
 * vertically, and reports pause and resume to the analytics agent.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.adapter.GuidePagerAdapter;
import com.pelrolio.tanzi.components.DirectionalViewPager;
import com.umeng.analytics.MobclickAgent;

public class GuideActivity extends FragmentActivity{

    private DirectionalViewPager viewPager;

    public static Intent newIntent(Context context) {
        return new Intent(context, GuideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
        viewPager.setOrientation(DirectionalViewPager.VERTICAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the options menu to be rebuilt each time the screen comes back to the front.
        supportInvalidateOptionsMenu();
        MobclickAgent.onResume(this);
    }

}
