/*
 * Hosts the login fragment full screen and passes activity results on to it.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.presenter.LoginPresenter;
import com.pelrolio.tanzi.ui.fragment.LoginFragment;

/**
 * 登录页：手机号密码登录和第三方登录；第三方授权的结果交给LoginFragment
 */
public class LoginActivity extends BaseActivity {
    private LoginFragment mLoginFragment;

    public static Intent createIntent(Context context) {
        // A plain explicit intent with no extras.
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginFragment = LoginFragment.newInstance();
        // The presenter is created with the fragment and not stored in this activity.
        new LoginPresenter(mLoginFragment);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, mLoginFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come back to the activity, not the fragment, so they are forwarded;
        // mLoginFragment is set in onCreate, which runs before any result arrives.
        mLoginFragment.onActivityResult(requestCode, resultCode, data);
    }
}
