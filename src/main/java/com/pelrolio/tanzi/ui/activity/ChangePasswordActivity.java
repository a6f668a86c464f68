/*
 * Password change screen. onClick copies the old and new passwords into a ChangePasswordFetch,
 * checks them locally and, if they pass, adds the account phone and restarts loader 0.
 * onCreateLoader opens the shared progress dialog from BackableActivity and builds the request
 * with ChangePasswordParser. onLoadFinished removes that dialog and, on code 0, stores the
 * returned token as loginState, saves the account and closes. The fetch and views are set in
 * onSupportContentChanged, which runs when onCreate sets the content view.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aretha.net.loader.RemoteAsyncTaskLoader;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.account.UserAccount;
import com.pelrolio.tanzi.parser.ChangePasswordParser;
import com.pelrolio.tanzi.model.ChangePasswordResult;
import com.pelrolio.tanzi.util.Preconditions;
import com.pelrolio.tanzi.fetch.ChangePasswordFetch;

public class ChangePasswordActivity extends BackableActivity implements
        LoaderManager.LoaderCallbacks, View.OnClickListener {

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private UserAccount userInfo;

    private ChangePasswordFetch changePasswordFetch;

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.confirm:
            boolean valid = true;

            // Both passwords are written into the fetch before validation, so a rejected attempt
            // still leaves them there; only phone waits for success.
            changePasswordFetch.password = newPasswordInput.getText().toString();
            changePasswordFetch.oldpass = oldPasswordInput.getText().toString();
            
            // Checks stop at the first failure, so one toast shows. An old password such as "ab"
            // fails the minimum of 3, and a new one of 5 or 12 characters fails the 6 and 11
            // bounds or checkPassword; both give the invalid-password toast. Only then is the
            // confirmation compared, exactly and case-sensitively.
            if (!Preconditions.checkLength(changePasswordFetch.oldpass, 3,
                    Integer.MAX_VALUE)) {
                valid = false;
                Toast.makeText(this, R.string.notification_invalid_password, Toast.LENGTH_LONG).show();
            } else if (!Preconditions.checkLength(changePasswordFetch.password,
                    6, 11) || !Preconditions.checkPassword(changePasswordFetch.password)) {
                valid = false;
                Toast.makeText(this, R.string.notification_invalid_password, Toast.LENGTH_LONG).show();
            } else if (!changePasswordFetch.password.equals(confirmPasswordInput.getText()
                            .toString())) {
                valid = false;
                Toast.makeText(this, R.string.notification_password_not_match, Toast.LENGTH_LONG).show();
            }

            if (valid) {
                changePasswordFetch.phone = userInfo.phone;
                // restartLoader drops any earlier result, so each valid tap sends a new request.
                getSupportLoaderManager().restartLoader(0, null, this);
            }

            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    public Loader<ChangePasswordResult> onCreateLoader(int id, Bundle args) {
        // Each loader creation opens the progress dialog, and onLoadFinished removes it whatever
        // the result.
        showDialog(R.id.progress);
        return new RemoteAsyncTaskLoader<ChangePasswordResult>(this,
                changePasswordFetch, new ChangePasswordParser());
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        ChangePasswordResult data = (ChangePasswordResult) result;
        removeDialog(R.id.progress);
        if (null == data) {
            Toast.makeText(this, R.string.notification_connection_error, Toast.LENGTH_LONG).show();
        } else if (data.code == 0) {
            Toast.makeText(this, R.string.notification_password_change_success, 
                    Toast.LENGTH_LONG).show();
            // The returned token replaces loginState, which BindActivity tests against "0" for the
            // logged-out layout.
            userInfo.loginState = data.token;
            userInfo.save();
            finish();
        } else {
            Toast.makeText(this, data.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }


    @Override
    public void onSupportContentChanged() {
        super.onSupportContentChanged();
        // The fetch is created once here and reused, so values from earlier attempts stay until
        // they are overwritten.
        changePasswordFetch = new ChangePasswordFetch(this);
        userInfo = UserAccount.getInstance(this);
        oldPasswordInput = findViewById(R.id.old_password);
        newPasswordInput = findViewById(R.id.new_password);
        confirmPasswordInput = findViewById(R.id.confirmNewPassword);
    }

}
