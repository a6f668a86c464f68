/*
 * Keeps BindActivity's push switch, the saved account setting and JPush in step.
 */
package com.pelrolio.tanzi.ui.activity;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

/** BindActivity's push toggle: saves the choice in the account and stops or resumes push. */
class PushSettingListener implements CompoundButton.OnCheckedChangeListener {
    private final BindActivity activity;

    PushSettingListener(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.userInfo.pushEnabled = isChecked;
        // Saved before push is changed, so the stored flag always follows the switch.
        activity.userInfo.save();
        if (isChecked) {
            // Each push call gets the application context, not the activity.
            JPushInterface.resumePush(activity.getApplicationContext());
        } else {
            JPushInterface.stopPush(activity.getApplicationContext());
        }
    }
}
