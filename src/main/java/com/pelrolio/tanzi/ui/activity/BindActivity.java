/*
 * Account screen that shows either a logged-out layout or the user's avatar, nickname and password
 * controls, based on the UserAccount read in onSupportContentChanged and again in onResume. User
 * actions start one of three loaders on the support LoaderManager, each through restartLoader: id
 * 0 sends the nickname, id 1 uploads a cropped avatar, and id 2 logs out after a confirm dialog.
 * The fetch for ids 0 and 1 is stored in a field just before the restart, because onCreateLoader
 * reads it from there. onLoadFinished updates the account, saves it and redraws through
 * refreshViews.
 */
package com.pelrolio.tanzi.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.aretha.net.loader.RemoteAsyncTaskLoader;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.account.UserAccount;
import com.pelrolio.tanzi.parser.LogoutParser;
import com.pelrolio.tanzi.parser.ResultParser;
import com.pelrolio.tanzi.model.ActionResult;
import com.pelrolio.tanzi.util.PhotoUtils;
import com.pelrolio.tanzi.fetch.EditNicknameFetch;
import com.pelrolio.tanzi.fetch.ImageUploadFetch;
import com.pelrolio.tanzi.fetch.LogoutFetch;
import com.pelrolio.tanzi.ui.dialog.NicknameDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class BindActivity extends AppCompatActivity implements
DialogInterface.OnClickListener, LoaderManager.LoaderCallbacks, View.OnClickListener {

    private ImageButton headPicButton;

    private Button nicknameButton;

    /**
     * Package-visible so the static onNicknameDialogDismissed can read the nickname; written back
     * with save on logout, on a failed upload and in onDestroy.
     */
    UserAccount userInfo;
    
    private LinearLayout registerLayout;
    private Button changePasswordButton;
    private TextView changePasswordText;
    private ToggleButton pushSettingToggle;
    private MenuItem logoutMenuItem;

    /**
     * Set just before loader 1 is restarted; onCreateLoader hands it to the new loader.
     */
    private ImageUploadFetch avatarUploadFetch;
    /**
     * Built in onNicknameDialogDismissed right before loader 0 restarts; package-visible for that
     * static helper.
     */
    EditNicknameFetch nicknameFetch;

    public static Intent createIntent(Context context) {
        return new Intent(context, BindActivity.class);
    }

    /**
     * Returns null when the path is null or empty, or when Drawable.createFromPath cannot decode
     * the file, so every caller needs its own fallback.
     */
    private static Drawable loadHeadPicture(String path) {
        Drawable drawable;
        if (!TextUtils.isEmpty(path)) {
            drawable = Drawable.createFromPath (new File(path).getAbsolutePath());
        } else {
            Log.e("BindActivity", "head picture is null");
            drawable = null;
        }
        return drawable;
    }

    /**
     * Picks the layout from loginState: "0" gives the login icon and sign-up area, anything else
     * shows nickname and avatar. It runs from onResume and from onCreateOptionsMenu, and the menu
     * may not exist yet on the first call, hence the null checks on logoutMenuItem.
     */
    private void refreshViews() {
        if (userInfo.loginState.equalsIgnoreCase("0")) {
            if (logoutMenuItem != null) {
                logoutMenuItem.setVisible(false);
            }
            headPicButton.setImageResource(R.drawable.ic_login);
            nicknameButton.setVisibility(View.GONE);
            changePasswordButton.setVisibility(View.GONE);
            changePasswordText.setVisibility(View.GONE);
            registerLayout.setVisibility(View.VISIBLE);
        } else {
            if (logoutMenuItem != null) {
                logoutMenuItem.setVisible(true);
            }
            // Falls back to the edit-nickname label when no nickname is stored.
            nicknameButton.setText(null != userInfo.nickname
                    ? userInfo.nickname
                            : getString(R.string.button_edit_nickname));

            // A stored path that fails to decode gives the default avatar, the same as having no
            // path.
            if (userInfo.headPicPath != null) {
                Drawable drawable = loadHeadPicture(userInfo.headPicPath);
                headPicButton.setImageDrawable(null == drawable
                            ? getResources().getDrawable(
                                R.drawable.ic_login_default_avatar)
                            : drawable);
            } else {
                headPicButton.setImageResource(R.drawable.ic_login_default_avatar);
            }

            nicknameButton.setVisibility(View.VISIBLE);
            
            // The password controls appear only when phone is none of "0", "17" and "18"; this
            // branch never hides them, while the logged-out branch does.
            if(!userInfo.phone.equalsIgnoreCase("0") && 
                    !userInfo.phone.equalsIgnoreCase("17") && 
                    !userInfo.phone.equalsIgnoreCase("18")) {
                changePasswordButton.setVisibility(View.VISIBLE);
                changePasswordText.setVisibility(View.VISIBLE);
            }
            registerLayout.setVisibility(View.GONE);
        }
    }

    // Sends the edited nickname once the nickname dialog reports a change.
    static void onNicknameDialogDismissed(BindActivity activity) {
        // The dialog flag is static, so it is cleared before the request is started, and a later
        // dismiss without a change sends nothing.
        if (NicknameDialog.nicknameChanged) {
            NicknameDialog.nicknameChanged = false;
            activity.nicknameFetch = new EditNicknameFetch(activity, activity.userInfo.nickname);
            activity.getSupportLoaderManager().restartLoader(0, null, activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop returns here, without reaching super.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
        // Request 1 is the gallery pick from onClick. The picked Uri goes to the crop action with
        // a 1:1 aspect and 180 by 180 output, and return-data asks for the image in the result,
        // which arrives as request 3.
        case 1:
            if(data != null){
                Uri uri = data.getData();
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 180);
                intent.putExtra("outputY", 180);
                intent.putExtra("return-data", true);
                startActivityForResult(intent, 3);
            }
            break;
        case 3:
            if(data != null) {
                // Only a non-null saved file starts upload loader 1; a null file ends the flow
                // silently.
                File newFile = PhotoUtils.saveCroppedPhoto(data,null,this);
                if (newFile != null) {
                    avatarUploadFetch = new ImageUploadFetch(
                            BindActivity.this);
                    avatarUploadFetch.file = newFile;
                    getSupportLoaderManager().restartLoader(
                            1, null, this);
                }
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positive button of the logout dialog from onCreateDialog; restarting loader 2 makes
        // onCreateLoader build the logout request.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getSupportLoaderManager().restartLoader(2, null, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.headpic:

            // Logged-out users go to login; otherwise a gallery pick starts the avatar flow in
            // onActivityResult, and a device with no picker only logs the error.
            if (userInfo.loginState.equalsIgnoreCase("0")) {
                startActivity(LoginActivity.createIntent(this));
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, 1);
                }catch(ActivityNotFoundException  e){
                    Log.e("BindActivity", "Can't find activity to start!");
                }
            }
            break;

        case R.id.nickname:
            // This case only shows the dialog; the nickname request is started by
            // onNicknameDialogDismissed, and only when the dialog's static changed flag is set.
            NicknameDialog dialog = new NicknameDialog(this);
            dialog.show();
            dialog.setOnDismissListener(new NicknameDismissListener(this));
            break;

        case R.id.signup:
            startActivity(SignUpActivity.newIntent(this));
            break;
        case R.id.login:
            startActivity(LoginActivity.createIntent(this));
            break;
        case R.id.collection:
            startActivity(FavoriteActivity.newIntent(this));
            break;
        case R.id.change_password:
            startActivity(ChangePasswordActivity.createIntent(this));
            break;
        case R.id.recommend:
            startActivity(WebViewActivity.createIntent(this, "http://app.example/wps/index.php/apprecommend", 
                    this.getResources().getString(R.string.title_recommend)));
            break;
        case R.id.feedback:
            startActivity(WebViewActivity.createIntent(this, "http://app.example/wps/index.php/userreview", 
                    this.getResources().getString(R.string.title_feedback)));
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        // Any id other than confirm_logout returns an empty dialog from the bare builder rather
        // than the superclass dialog; the negative button has a null listener, so it only
        // dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
        case R.id.confirm_logout:
            builder.setTitle(R.string.title_exit_title)
                    .setMessage(R.string.message_logout_confirm)
                    .setPositiveButton(R.string.button_confirm, this)
                    .setNegativeButton(R.string.button_cancel, null);
            break;
        default:
            break;
        }
        return builder.create();
    }

    @Override
    public Loader<ActionResult> onCreateLoader(int id, Bundle args) {
        // Id 0 pairs nicknameFetch with ResultParser, id 1 pairs avatarUploadFetch with
        // ResultParser, and every other id, in practice 2, builds a fresh LogoutFetch with
        // LogoutParser. For example restartLoader(1, ...) from the crop result uploads the file
        // set on avatarUploadFetch.
        return id == 0 ? new RemoteAsyncTaskLoader<ActionResult>(this, nicknameFetch,
                new ResultParser()) : id == 1 ? new RemoteAsyncTaskLoader<ActionResult>(this,
                        avatarUploadFetch, new ResultParser()) : new RemoteAsyncTaskLoader<ActionResult>(
                                this, new LogoutFetch(), new LogoutParser());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The logout item is taken as the menu's first item, then refreshViews runs again so its
        // visibility now matches the login state.
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        logoutMenuItem = menu.getItem(0);
        refreshViews();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The account is saved once more on exit, whichever path changed it.
        userInfo.save();
        super.onDestroy();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void onLoadFinished(Loader loader, Object result) {
        ActionResult realResult = (ActionResult) result;
        // A null result means the request failed. A failed avatar upload (id 1) also drops and saves
        // headPicPath, so the default avatar is shown next time.
        if (null == realResult) {
            if (loader.getId() == 1) {
                userInfo.headPicPath = null;
                userInfo.save();
            }
            Toast.makeText(this, R.string.notification_connection_error, Toast.LENGTH_LONG).show();
        } else if (realResult.code == 0) {
            if (loader.getId() == 2) {
                Toast.makeText(this, R.string.notification_logout_success, Toast.LENGTH_SHORT).show();
                // Resetting loginState and phone to "0" makes refreshViews show the logged-out
                // layout and hide the password controls; the head picture goes with the reader.
                userInfo.loginState = "0";
                userInfo.phone = "0";
                userInfo.headPicPath = null;
                userInfo.save();
                refreshViews();
            } else if (loader.getId() == 0) {
                // The nickname already held in userInfo is what refreshViews shows.
                refreshViews();
                Toast.makeText(this, R.string.notification_change_success, Toast.LENGTH_SHORT).show();
            } else {
                // Avatar success reloads headPicPath; a null drawable leaves the current image in
                // place.
                Drawable drawable = loadHeadPicture(userInfo.headPicPath);
                if (drawable != null) {
                    headPicButton.setImageDrawable(drawable);
                }
                Toast.makeText(this, R.string.notification_change_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (loader.getId() == 1) {
                userInfo.headPicPath = null;
                userInfo.save();
            }
            // Any non-zero code shows the message carried by the result.
            Toast.makeText(this, realResult.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Home finishes; the logout item opens the confirm dialog, whose positive button starts
        // loader 2.
        switch(item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        case R.id.logout:
            showDialog(R.id.confirm_logout);
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the account and refreshes on every return, for example after login or a password
        // change in another screen.
        userInfo = UserAccount.getInstance(this);
        refreshViews();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSupportContentChanged() {
        super.onSupportContentChanged();
        // Views are bound here, after setContentView in onCreate loads the layout, so refreshViews
        // in onResume finds them set.
        headPicButton = findViewById(R.id.headpic);
        nicknameButton = findViewById(R.id.nickname);
        userInfo = UserAccount.getInstance(this);
        registerLayout = findViewById(R.id.register);
        changePasswordButton = findViewById(R.id.change_password );
        changePasswordText = findViewById(R.id.change_password_text);
        
        pushSettingToggle = findViewById(R.id.pushsetting);
        // The listener is attached before setChecked, so restoring the stored pushEnabled value
        // also reaches the listener.
        pushSettingToggle.setOnCheckedChangeListener(new PushSettingListener(this));
        pushSettingToggle.setChecked(userInfo.pushEnabled);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Unlike BackableActivity, this returns true directly after finishing.
        finish();
        return true;
    }

}
