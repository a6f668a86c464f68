/*
 * Profile screen for the current user. initData takes the shared UserInfo and creates a
 * ProfilePresenter, which reports back through the UserProfileView calls updateProfile and
 * showProgress. Taps arrive in onClick: a userId of "0" sends the avatar, nickname, track and
 * collection entries to LoginActivity, while the other entries open their screens directly.
 * Changing the avatar chains two results, a gallery pick and then a crop, before the cropped
 * file's path goes to presenter.update. Returning from settings or login reruns presenter.init,
 * and bus events in handleEvent show the badge or redraw the profile as signed in.
 */
package com.pelrolio.tanzi.ui.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetStatusHelper;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.account.UserInfo;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.http.Api;
import com.pelrolio.tanzi.presenter.impl.ProfilePresenter;
import com.pelrolio.tanzi.ui.base.BaseSwipeBackActivity;
import com.pelrolio.tanzi.util.ClickUtil;
import com.pelrolio.tanzi.util.FileUtil;
import com.pelrolio.tanzi.util.ScreenUtil;
import com.pelrolio.tanzi.view.UserProfileView;
import com.pelrolio.tanzi.widget.GlideCircleTransform;
import com.pelrolio.tanzi.widget.NicknameDialog;

import org.greenrobot.eventbus.EventBus;

public class PersonalCenterActivity extends BaseSwipeBackActivity  implements UserProfileView {

    public static final String TAG = PersonalCenterActivity.class.getSimpleName();
    /**
     * Runs on every dismissal of the nickname dialog, but sends an update only while
     * NicknameDialog.showing is still true. Clearing the flag first stops a later dismissal from
     * sending again until something sets it once more. The value sent is whatever user.nickname
     * holds at the moment of dismissal.
     */
    final void onNicknameChanged(){
        if ( NicknameDialog.showing ){
            NicknameDialog.showing = false;
            presenter.update(user.nickname);
        }
    }

    /**
     * These fields are filled by PersonalCenterActivity$$ViewBinder and cleared by its unbind. The
     * nine clickable ones all route to onClick.
     */
    @Bind(R.id.imgBtnInform) ImageView btnInform;
    @Bind(R.id.imgBtnSetting) ImageView btnSetting;
    @Bind(R.id.txtCollection) TextView btnCollection;
    @Bind(R.id.txtTrack) TextView btnTrack;
    @Bind(R.id.txtInterest) TextView btnInterest;

    @Bind(R.id.imgFace) ImageView imgFace;
    @Bind(R.id.txtNickname) TextView txtNickname;
    @Bind(R.id.lay_nickname) LinearLayout layNickname;

    @Bind(R.id.imgMarket) ImageView imgMarket;

    @Bind(R.id.imgActivityBanner) ImageView imgActivities;

    @Bind(R.id.personal_center_view) LinearLayout mViewRoot;

    @Bind(R.id.viewMessageBadge) View viewMessageBadge;

    /**
     * The shared UserInfo, set in initData. setMessageBadgeVisible, updateProfile and onClick all
     * dereference it, so they need initData to have run first.
     */
    private UserInfo user;
    private ProfilePresenter presenter;

    /**
     * Request codes for startActivityForResult. They only need to differ from one another so that
     * onActivityResult can tell which screen returned.
     */
    private static final int ID_PICK_IMAGE = 17;
    private static final int ID_CROP_IMAGE = 18;
    private static final int ID_UPDATE_SETTING = 19;
    private static final int ID_LOGIN_ACTIVITY = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    /**
     * Asks a crop activity for a square 1:1 crop scaled to 180x180, returned in the result intent
     * ("return-data"). The result arrives under ID_CROP_IMAGE. A device with no crop activity
     * keeps the old picture, as one with no gallery does.
     */
    public void cropImage(Uri uri)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", true);
        try {
            startActivityForResult(intent, ID_CROP_IMAGE);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Can't find activity to crop!");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

        // Event 10 asks for the badge, but setMessageBadgeVisible still keeps it hidden unless
        // user.hasNewMessage is set.
        if (eventCenter.getEventCode() == 10) {
            setMessageBadgeVisible(true);

        }

        // Event 7 redraws the profile as signed in, using whatever the shared UserInfo now holds.
        if (eventCenter.getEventCode() == 7 )
            updateProfile(true);
    }

    @Override
    protected void handleNetStatus(NetStatusHelper.NetStatusEvent netStatusEvent) {

    }

    @Override
    protected View getContentView() {
        return mViewRoot;
    }

    @Override
    public void showProgress(String message) {
        showMessage(message);
    }

    /**
     * The badge shows only when the caller asks for it and user.hasNewMessage is also true.
     * Otherwise it is GONE, so it takes no layout space.
     */
    public void setMessageBadgeVisible(boolean visible) {
        if (visible && user.hasNewMessage)
            viewMessageBadge.setVisibility(View.VISIBLE);
        else
            viewMessageBadge.setVisibility(View.GONE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initData() {
        // user is set first because every UserProfileView callback that reads it, such as
        // updateProfile, may follow from the presenter.
        user = UserInfo.getInstance(mContext);

        presenter = new ProfilePresenter(this);
        presenter.init();

        ViewGroup.LayoutParams  linearParams = imgMarket.getLayoutParams();
        // The banner height is a third of the screen width; for example, 1080 px gives 360 px. The
        // activities banner is given the market image's params object, so it gets that height and
        // the market's other params as well.
        linearParams.height = (int)(ScreenUtil.getScreenWidth(mContext)/3f);
        imgMarket.setLayoutParams(linearParams);
        imgActivities.setLayoutParams(linearParams);
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabledOnAllEdges() {
        return true;
    }

    @Override
    protected boolean hasPrimaryBackground() {
        return false;
    }

    @Override
    public void updateProfile(boolean isLogin) {

        if (isLogin) {
            // With no avatar URL, imgFace keeps whatever picture it already has, and event 6 is
            // not posted.
            if (!TextUtils.isEmpty(user.avatarUrl)) {
                // ic_login shows while the image loads, and GlideCircleTransform reshapes the
                // result before it goes into imgFace. Event 6 is posted as soon as the load is
                // requested, not when it completes.
                Glide.with(this).load(user.avatarUrl).placeholder(R.drawable.ic_login).transform(new GlideCircleTransform(mContext)).into(imgFace);
                EventBus.getDefault().post(new EventCenter<>(6));
            }

            if (!TextUtils.isEmpty(user.nickname)) {
                txtNickname.setText(user.nickname);
            } else
                txtNickname.setText(getString(R.string.button_edit_nickname));

            setMessageBadgeVisible(true);
        } else {
            // Signed out: the login icon and login text appear, and the badge is hidden whatever
            // hasNewMessage says.
            imgFace.setImageResource(R.drawable.ic_login);
            txtNickname.setText(R.string.button_login);
            setMessageBadgeVisible(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not read. A null data intent is what skips the pick and crop steps.
        switch (requestCode) {
            case ID_PICK_IMAGE:
                // The picked image's Uri goes straight to cropImage, so the avatar flow runs pick,
                // then crop, then upload.
                if ( data != null)
                    cropImage(data.getData());
                break;
            case ID_CROP_IMAGE:
                if ( data != null){
                    // FileUtil.createImgFile builds a file from the crop result intent, and
                    // presenter.update receives that file's path.
                    presenter.update(FileUtil.createImgFile(data, getApplicationContext()).getPath());
                }
                break;
            case ID_UPDATE_SETTING:
            case ID_LOGIN_ACTIVITY:
                // The current settings and login screens set no result code: the
                // look follows the user the store holds now, signed out or in.
                presenter.init();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.imgBtnInform, R.id.txtInterest, R.id.imgBtnSetting, R.id.txtTrack, R.id.txtCollection, R.id.imgFace, R.id.lay_nickname,R.id.imgMarket,R.id.imgActivityBanner})
    public void onClick(View view) {
        // Taps that ClickUtil reports as too fast are dropped. This is on top of the binder's
        // debouncing listener.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // A userId of "0" counts as signed out here. The avatar, nickname, track and collection
        // entries then open LoginActivity under ID_LOGIN_ACTIVITY, so presenter.init reruns when
        // login returns.
        switch (view.getId()) {
            case R.id.imgFace:
                if (TextUtils.equals(user.userId, "0")) {
                    openActivityForResult(LoginActivity.class, ID_LOGIN_ACTIVITY);
                }else{
                    try {
                        // ACTION_PICK is aimed at external images. On a device with no picker this
                        // only logs, and the avatar stays as it was.
                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK,null);
                        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intentFromGallery, ID_PICK_IMAGE);
                    }catch(ActivityNotFoundException e){
                        Log.e(TAG, "Can't find activity to start!");
                    }
                }
                break;
            case R.id.lay_nickname:
                if (TextUtils.equals(user.userId, "0")) {
                    openActivityForResult(LoginActivity.class, ID_LOGIN_ACTIVITY);
                }else {
                    // The dismiss listener is the only path to onNicknameChanged. Any dismissal
                    // reaches it, and NicknameDialog.showing decides whether anything is sent.
                    NicknameDialog nicknameDialog = new NicknameDialog(this);
                    nicknameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            onNicknameChanged();
                        }
                    });
                    nicknameDialog.show();
                }
                break;
            // The interests, market, activities banner and settings entries open whatever the
            // sign-in state.
            case R.id.txtInterest:
                openActivity(SelectInterestActivity.class);
                break;
            case R.id.txtTrack:
                if (user.userId.equals("0")) {
                    openActivityForResult(LoginActivity.class, ID_LOGIN_ACTIVITY);
                }else{
                    // The bundle carries a title string resource id under "Title" and the page
                    // address under "Uri". The market entry below uses the same keys.
                    Bundle bundle = new Bundle();
                    bundle.putInt("Title", R.string.title_my_track);
                    // The old API host's api2 address is a format string, and "MyTrials" fills its placeholder.
                    bundle.putString("Uri", String.format(Api.OLD_HOST + "api2/%s","MyTrials"));
                    openActivityWithBundle(WebViewActivity.class, bundle);
                }
                break;
            case R.id.txtCollection:
                if (user.userId.equals("0"))
                    openActivityForResult(LoginActivity.class, ID_LOGIN_ACTIVITY);
                else
                    openActivity(FavoritesActivity.class);
                break;
            case R.id.imgMarket:
                Bundle bundle = new Bundle();
                bundle.putInt("Title", R.string.title_doubi_market);
                bundle.putString("Uri", Api.SHOP_HOST + "Shop/mydb");
                openActivityWithBundle(WebViewActivity.class, bundle);
                break;
            case R.id.imgActivityBanner:
                openActivity(ActivitiesActivity.class);
                break;
            case R.id.imgBtnSetting:
                // Settings opens for a result so that presenter.init reruns when it returns.
                openActivityForResult(SettingActivity.class, ID_UPDATE_SETTING);
                break;
            case R.id.imgBtnInform:
                // Signed-in users go to InfoCenterActivity opened on its notice section.
                if (!TextUtils.equals(user.userId, "0"))
                    startActivity(new Intent(this, InfoCenterActivity.class).putExtra(InfoCenterActivity.INFO_CENTER, C.InfoCenter.NOTICE));
                else {
                    // Signed out: a message shows first, then settings opens 700 ms later through
                    // a runnable posted on the decor view.
                    showMessageById(R.string.notification_not_registered);
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openActivity(SettingActivity.class);
                        }
                    }, 700);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
