/*
 * Resets a forgotten password in two requests. The validate button sends the phone number through
 * loader 0 to get a code, and the edit button sends the phone, code and new password through
 * loader 1. Both loaders use ChangePasswordParser and share a progress dialog, shown in
 * onCreateLoader and removed in onLoadFinished. A successful code request disables the validate
 * button and runs this activity as a Runnable once a second to count down from 60. A successful
 * reset saves the returned credential to UserAccount and closes the screen.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aretha.net.loader.RemoteAsyncTaskLoader;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.account.UserAccount;
import com.pelrolio.tanzi.parser.ChangePasswordParser;
import com.pelrolio.tanzi.model.ChangePasswordResult;
import com.pelrolio.tanzi.util.Preconditions;
import com.pelrolio.tanzi.fetch.SignUpFetch;
import com.pelrolio.tanzi.fetch.ValidateCodeFetch;
import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordActivity extends BackableActivity implements LoaderManager.LoaderCallbacks<ChangePasswordResult>, View.OnClickListener, Runnable{

    private EditText phoneEdit;
    private EditText validateCodeEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private Button validateButton;

    private ValidateCodeFetch validateCodeFetch;
    private SignUpFetch signUpFetch;

    /**
     * Seconds left before a new code can be requested; set to 60 on success and lowered by run.
     */
    private int countdown;

    public static Intent newIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    /**
     * Re-enables the button and removes any pending countdown callback, so run stops firing.
     */
    private void resetValidateButton() {
        validateButton.setEnabled(true);
        validateButton.removeCallbacks(this);
        validateButton.setText(R.string.button_validate);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            // The phone must be exactly 11 characters before a code is requested.
            case R.id.validate: {
                validateCodeFetch.phone = phoneEdit.getText().toString();
                boolean validationError = false;
                if (!Preconditions.checkLength(validateCodeFetch.phone, 11, 11)) {
                    validationError = true;
                    Toast.makeText(this, R.string.notification_invalid_phone, Toast.LENGTH_LONG).show();
                    phoneEdit.requestFocus();
                }
                if (!validationError) {
                    getSupportLoaderManager().restartLoader(0,null,this);
                }
                break;
            }

            // Checks run in order and only the first failure is reported: a phone of exactly 11
            // characters, a non-empty code, a password of 6 to 11 characters, then a matching
            // confirmation. The fetch fields are filled before validation, so they hold the typed
            // values when loader 1 is restarted.
            case R.id.edit: {
                signUpFetch.pass = validateCodeEdit.getText().toString();
                signUpFetch.phone = phoneEdit.getText().toString();
                signUpFetch.password = newPasswordEdit.getText().toString();
                boolean validationError = false;
                if (!Preconditions.checkLength(signUpFetch.phone, 11, 11)) {
                    validationError = true;
                    Toast.makeText(this, R.string.notification_invalid_phone, Toast.LENGTH_LONG).show();
                    phoneEdit.requestFocus();
                } else if (!Preconditions.checkLength(signUpFetch.pass, 1, Integer.MAX_VALUE)) {
                    validationError = true;
                    Toast.makeText(this, R.string.notification_invalid_validate_code, Toast.LENGTH_LONG).show();
                    validateCodeEdit.requestFocus();
                } else if (!Preconditions.checkLength(signUpFetch.password, 6, 11)) {
                    validationError = true;
                    Toast.makeText(this, R.string.notification_invalid_password, Toast.LENGTH_LONG).show();
                    newPasswordEdit.requestFocus();
                } else if (!signUpFetch.password.equals(confirmPasswordEdit.getText().toString())) {
                    validationError = true;
                    Toast.makeText(this, R.string.notification_password_not_match, Toast.LENGTH_LONG).show();
                }
                if (!validationError) {
                    getSupportLoaderManager().restartLoader(1,null,this);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    /**
     * Shows the progress dialog for either request. Id 0 asks for a code and id 1 submits the
     * reset.
     */
    @Override
    public Loader<ChangePasswordResult> onCreateLoader(int id, Bundle bundle) {
        Loader<ChangePasswordResult> loader = null;
        showDialog(R.id.progress);
        switch (id) {
            case 0:
                loader = new RemoteAsyncTaskLoader<ChangePasswordResult>(
                        ForgetPasswordActivity.this, validateCodeFetch, new ChangePasswordParser()
                );
                break;
            case 1:
                loader = new RemoteAsyncTaskLoader<ChangePasswordResult>(
                        ForgetPasswordActivity.this, signUpFetch, new ChangePasswordParser()
                );
                break;
        }
        return loader;
    }

    /**
     * Stops the countdown, so no callback stays posted to the button after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetValidateButton();
    }

    /**
     * A null result means the connection failed, for either request.
     */
    @Override
    public void onLoadFinished(Loader<ChangePasswordResult> loader, ChangePasswordResult changePasswordResult) {
        removeDialog(R.id.progress);
        if (changePasswordResult == null) {
            Toast.makeText(ForgetPasswordActivity.this, R.string.notification_connection_error, Toast.LENGTH_LONG).show();
        } else if (loader.getId() == 0) {
            if (changePasswordResult.code == 0) {
                validateButton.setEnabled(false);
                // run is posted at once, so the label first reads 59 and then drops by one each
                // second.
                countdown = 60;
                validateButton.post(this);
            } else {
                Toast.makeText(ForgetPasswordActivity.this, R.string.notification_validate_code_send_failed, Toast.LENGTH_LONG).show();
            }
        } else {
            if (changePasswordResult.code == 0) {
                Toast.makeText(ForgetPasswordActivity.this, R.string.notification_password_reset_success, Toast.LENGTH_LONG).show();
                UserAccount userAccount = UserAccount.getInstance(ForgetPasswordActivity.this);
                // The credential returned by the reset is stored and saved before the screen
                // closes.
                userAccount.credential = changePasswordResult.credential;
                userAccount.save();
                finish();
            } else {
                Toast.makeText(ForgetPasswordActivity.this, changePasswordResult.message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ChangePasswordResult> loader) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * AppCompat calls this after setContentView, so the views and fetch objects are bound before
     * onCreate returns and before any click can arrive.
     */
    @Override
    public void onSupportContentChanged() {
        super.onSupportContentChanged();
        validateCodeFetch = new ValidateCodeFetch(ForgetPasswordActivity.this);
        signUpFetch = new SignUpFetch(ForgetPasswordActivity.this);
        validateButton = findViewById(R.id.validate);
        newPasswordEdit = findViewById(R.id.new_password);
        confirmPasswordEdit = findViewById(R.id.confirmNewPassword);
        validateCodeEdit = findViewById(R.id.validateCode);
        phoneEdit = findViewById(R.id.phone);
    }

    /**
     * Each call is one countdown step: from 60, the first call shows 59. When the count reaches 0,
     * the button is reset instead of posting again, which happens on the 60th call.
     */
    @Override
    public void run() {
        countdown--;
        validateButton.setText(getString(R.string.button_validate_countdown,countdown));
        if (countdown <= 0) {
            resetValidateButton();
        } else {
            validateButton.postDelayed(this, 1000);
        }
    }
}
