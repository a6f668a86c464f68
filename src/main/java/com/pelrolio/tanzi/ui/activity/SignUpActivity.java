/*
 * Registers a user by phone, SMS validation code and password, or logs in through Sina or QQ
 * authorization, and stores the resulting account. Each action fills a fetch object created in
 * onSupportContentChanged and restarts the loader whose id picks that fetch: 0 requests a code, 1
 * signs up and 2 logs in through a third party. onLoadFinished either starts a once-a-second
 * countdown on the validate button, through run, or saves the account and loads the avatar. In
 * that case the image callbacks finish the activity. The loading flag, set with the progress
 * dialog, makes the back key ignored until a result arrives.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aretha.net.loader.RemoteAsyncTaskLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.account.UserAccount;
import com.pelrolio.tanzi.model.ActionResult;
import com.pelrolio.tanzi.model.ChangePasswordResult;
import com.pelrolio.tanzi.parser.ChangePasswordParser;
import com.pelrolio.tanzi.util.ImageLoaderUtil;
import com.pelrolio.tanzi.util.PhotoUtils;
import com.pelrolio.tanzi.util.Preconditions;
import com.pelrolio.tanzi.fetch.SignUpFetch;
import com.pelrolio.tanzi.fetch.ThirdLoginFetch;
import com.pelrolio.tanzi.fetch.ValidateCodeFetch;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;
import java.util.Set;

public class SignUpActivity extends BackableActivity implements LoaderManager.LoaderCallbacks<ActionResult>,
        View.OnClickListener, ImageLoadingListener, Runnable {

    ThirdLoginFetch thirdLoginFetch;
    /**
     * Compared with 17 and 18 in onLoadFinished to pick what is stored as the account phone.
     */
    int loginType;
    private EditText phoneInput;
    private EditText validateCodeInput;
    private EditText passwordInput;
    private Button validateButton;
    private ValidateCodeFetch validateCodeFetch;
    /**
     * Seconds left before the validate button is re-enabled; decremented only in run.
     */
    private int countdown;
    private SignUpFetch signUpFetch;
    private UMQQSsoHandler qqSsoHandler;
    /**
     * True between showProgressDialog and hideProgressDialog; onKeyDown reads it.
     */
    private boolean loading;
    UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

    public static Intent newIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    //第三方授权取得用户信息后登录
    static void handleUserInfo(SignUpActivity activity, int status, Map info, String platform) {
        if (status == 200 && info != null) {
            for (String key : (Set<String>) info.keySet()) {
                if (key.equals("uid")) {
                    activity.thirdLoginFetch.uid = info.get(key).toString();
                    continue;
                }
                if (key.equals("screen_name")) {
                    activity.thirdLoginFetch.nickname = info.get(key).toString();
                    continue;
                }
                if (key.equals("profile_image_url")) {
                    activity.thirdLoginFetch.avatar = info.get(key).toString();
                }
            }
            activity.thirdLoginFetch.platform = platform;
            // Loader 2 shows no progress dialog, so the back key stays active during a third-party
            // login.
            activity.getSupportLoaderManager().restartLoader(2, null, activity);
        } else {
            Log.d("SignUpActivity", "\u53d1\u751f\u9519\u8bef\uff1a" + status);
        }
    }

    final void showProgressDialog() {
        loading = true;
        showDialog(R.id.progress);
    }

    final void hideProgressDialog() {
        loading = false;
        removeDialog(R.id.progress);
    }

    private void resetValidateButton() {
        validateButton.setEnabled(true);
        // Cancels any pending countdown tick posted on the button, so run stops rescheduling
        // itself.
        validateButton.removeCallbacks(this);
        validateButton.setText(R.string.button_validate);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Toast.makeText(this, R.string.notification_get_avatar_failed, Toast.LENGTH_LONG).show();

        // The account was already saved before the avatar load, so the login stands; only the
        // avatar is missing.
        finish();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
        Log.d("SignUpActivity","onLoadingComplete start!");
        // Writes the downloaded bitmap as the stored avatar before closing.
        PhotoUtils.saveAvatar(null, bitmap, SignUpActivity.this);

        finish();

        Log.d("SignUpActivity","onLoadingComplete end!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the SSO handler registered for this request code, so the platform
        // authorization can complete; other request codes are ignored.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.validate: {
                boolean valid = true;
                validateCodeFetch.phone = phoneInput.getText().toString();

                // The phone must be exactly 11 characters.
                if (!Preconditions.checkLength(validateCodeFetch.phone, 11, 11)) {
                    valid = false;
                    Toast.makeText(this, R.string.notification_invalid_phone, Toast.LENGTH_LONG).show();
                    phoneInput.requestFocus();
                }

                if (valid) {
                    getSupportLoaderManager().restartLoader(0, null, this);
                }

                break;
            }
            case R.id.signUp: {
                boolean valid = true;
                signUpFetch.pass = validateCodeInput.getText().toString();

                signUpFetch.phone = phoneInput.getText().toString();
                signUpFetch.password = passwordInput.getText().toString();

                // Checks run in order phone, code, then password, so only the first failing field
                // is reported and focused.
                if (!Preconditions.checkLength(signUpFetch.phone, 11, 11)) {
                    valid = false;
                    Toast.makeText(this, R.string.notification_invalid_phone, Toast.LENGTH_LONG).show();
                    phoneInput.requestFocus();
                } else if (!Preconditions.checkLength(signUpFetch.pass, 1, Integer.MAX_VALUE)) {
                    valid = false;
                    Toast.makeText(this, R.string.notification_invalid_validate_code, Toast.LENGTH_LONG).show();
                    validateCodeInput.requestFocus();
                } else if (!(Preconditions.checkLength(signUpFetch.password, 6, 11) && Preconditions.checkPassword(signUpFetch.password))) {
                    valid = false;
                    Toast.makeText(this, R.string.notification_invalid_password, Toast.LENGTH_LONG).show();
                    passwordInput.requestFocus();
                }

                if (valid) {
                    getSupportLoaderManager().restartLoader(1, null, this);
                }

                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        //添加QQ登录平台
        qqSsoHandler = new UMQQSsoHandler(this,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

    }

    @Override
    public Loader<ActionResult> onCreateLoader(int id, Bundle args) {
        RemoteAsyncTaskLoader<ActionResult> loader;
        // Each id maps to its own fetch object, which onClick or handleUserInfo must fill before
        // restarting the loader. Every id uses ChangePasswordParser, and an unknown id returns
        // null.
        switch (id) {
            case 0: {
                showProgressDialog();
                loader = new RemoteAsyncTaskLoader<ActionResult>(this, validateCodeFetch, new ChangePasswordParser());
                break;
            }
            case 1: {
                showProgressDialog();
                loader = new RemoteAsyncTaskLoader<ActionResult>(this, signUpFetch, new ChangePasswordParser());
                break;
            }
            case 2: {
                loader = new RemoteAsyncTaskLoader<ActionResult>(this, thirdLoginFetch, new ChangePasswordParser());
                break;
            }
            default:
                loader = null;
        }
        return loader;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown callback so run does not touch the button after the
        // activity is gone.
        resetValidateButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while a request is in progress; any other key, or back when idle,
        // goes through the default handling.
        if (loading && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLoadFinished(Loader<ActionResult> actionResultLoader, ActionResult actionResult) {
        // Hidden for every result, including loader 2, which never showed the dialog.
        hideProgressDialog();
        if (actionResult == null) {
            Toast.makeText(this, R.string.notification_connection_error, Toast.LENGTH_LONG).show();
        } else {
            if (actionResultLoader.getId() == 0) {
                if (actionResult.code == 0) {
                    validateButton.setEnabled(false);
                    // The first tick is posted at once and shows 59; ticks then come every second
                    // until 0, when the original label returns, about 60 seconds in all.
                    countdown = 60;

                    validateButton.post(this);
                } else if (actionResult.message == null) {
                    Toast.makeText(this, R.string.notification_validate_code_send_failed, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, actionResult.message, Toast.LENGTH_LONG).show();
                }
            } else {
                if (actionResult.code == 0) {

                    UserAccount account = UserAccount.getInstance(this);
                    // Requires ChangePasswordParser to return a ChangePasswordResult for loaders 1
                    // and 2.
                    ChangePasswordResult result = (ChangePasswordResult) actionResult;
                    account.token = result.token;
                    // An empty nickname is stored as null, so an unset name is held one way only.
                    if (!"".equals(result.nickname)){
                        account.nickname = result.nickname;
                    } else {
                        account.nickname = null;
                    }
                    switch (loginType) {
                        case 17:
                            account.phone = "17";
                            break;
                        case 18:
                            account.phone = "18";
                            break;
                        // Only this path keeps the typed phone and shows the success toast.
                        default: {
                            if (signUpFetch.phone != null) {
                                account.phone = signUpFetch.phone;
                            }
                            Toast.makeText(this, R.string.notification_sign_in_success, Toast.LENGTH_LONG).show();
                        }
                    }
                    // Saved before the avatar fetch, so the token survives even if the image load
                    // fails.
                    account.save();
                    if (!TextUtils.isEmpty(result.avatarUrl)) {
                        ImageLoaderUtil.init(getApplicationContext());
                        // This activity is the listener; onLoadingComplete or onLoadingFailed then
                        // finishes it.
                        ImageLoaderUtil.load(result.avatarUrl,this);
                    } else {
                        // With no avatar URL, any avatar from an earlier account is cleared before
                        // closing.
                        account.avatar = null;
                        account.headPicPath = null;
                        account.save();
                        finish();
                    }

                } else {
                    Toast.makeText(this, actionResult.message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ActionResult> actionResultLoader) {

    }

    public void onOtherWayLogin(View view) {

        switch (view.getId()) {
            case R.id.btLoginBySina:
                // Sina needs its SSO handler set here before authorizing; QQ uses the handler
                // added to the SDK in onCreate.
                socialService.getConfig().setSsoHandler(new SinaSsoHandler());
                socialService.doOauthVerify(SignUpActivity.this, SHARE_MEDIA.SINA, new SinaAuthListener(this));
                break;
            case R.id.btLoginByQQ:
                socialService.doOauthVerify(SignUpActivity.this, SHARE_MEDIA.QQ, new QqAuthListener(this));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the analytics session along with the activity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSupportContentChanged() {
        super.onSupportContentChanged();

        // The fetch objects are created here, once the layout exists; onClick, handleUserInfo and
        // onCreateLoader all expect them to be set.
        validateCodeFetch = new ValidateCodeFetch(this);
        signUpFetch = new SignUpFetch(this);
        thirdLoginFetch = new ThirdLoginFetch(this);

        validateButton = findViewById(R.id.validate);

        passwordInput = findViewById(R.id.password);
        validateCodeInput = findViewById(R.id.validateCode);
        phoneInput = findViewById(R.id.phone);
    }

    @Override
    public void run() {
        // Decrements before display, so the first tick after a start at 60 shows 59.
        --countdown;

        validateButton.setText(getString(R.string.button_validate_countdown, countdown));

        if (countdown <= 0) {
            resetValidateButton();
        } else {
            validateButton.postDelayed(this, 1000);
        }
    }
}
