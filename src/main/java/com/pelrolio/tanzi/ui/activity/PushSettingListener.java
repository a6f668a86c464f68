package com.pelrolio.tanzi.ui.activity;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

/** BindActivity's push toggle: saves the choice in the account and stops or resumes push. */
class PushSettingListener implements CompoundButton.OnCheckedChangeListener {
    private final BindActivity a;

    PushSettingListener(BindActivity a) {
        this.a = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        a.userInfo.pushEnabled = isChecked;
        a.userInfo.save();
        if (isChecked) {
            JPushInterface.resumePush(a.getApplicationContext());
        } else {
            JPushInterface.stopPush(a.getApplicationContext());
        }
    }
}
