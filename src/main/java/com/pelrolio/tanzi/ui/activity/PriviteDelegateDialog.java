/*
 * Shows the privacy dialog as an activity and acts on its four controls. The two links open
 * AgreementActivity, agreeing stores the "_hasAllow_" flag and closes the dialog, and disagreeing
 * exits the app through AppManager.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.AppManager;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.util.PreferencesHelper;

/**
 * 隐私政策弹框：同意后记下"_hasAllow_"，回到MainActivity申请权限；不同意则退出应用
 */
public class PriviteDelegateDialog extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privite_delegate);
        // Touches outside do not close it, so the user must choose agree or disagree.
        setFinishOnTouchOutside(false);
        findViewById(R.id.tv_privite_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privite_policy).setOnClickListener(this);
        findViewById(R.id.btn_privite_agree).setOnClickListener(this);
        findViewById(R.id.btn_privite_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_privite_agreement:
                // Starts AgreementActivity with no title or url extras, unlike the policy link
                // below.
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.tv_privite_policy:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                // The policy page is a local asset file.
                intent.putExtra("url", "file:///android_asset/tanziProtocol.html");
                startActivity(intent);
                break;
            case R.id.btn_privite_agree:
                // The flag is written before finish, so whatever runs once this dialog closes can
                // already read it.
                PreferencesHelper.getInstance(null, this).putBoolean("_hasAllow_", true);
                finish();
                break;
            case R.id.btn_privite_disagree:
                // Ends the whole app, not only this dialog.
                AppManager.getAppManager().appExit();
                break;
        }
    }
}
