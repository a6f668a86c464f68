/*
 * Profile screen whose look depends on whether TanziConfig's token equals "0", which this code
 * treats as logged out. Clicks on avatar, nickname, message entries and collections open
 * LoginActivity while logged out and the real action otherwise. The avatar path chains two
 * activity results: an image pick whose Uri goes to a square crop, whose returned data becomes a
 * File passed to the presenter's uploadAvatar. Presenter callbacks and EventBus events (LOGIN,
 * LOGOUT, message read) all end in refreshLoginState or showNewMessage, which redraw from
 * TanziConfig. Repeated taps on a debug label open a dialog that rewrites the static Api.baseUrl.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.MineContract;
import com.pelrolio.tanzi.eventbus.Event;
import com.pelrolio.tanzi.http.Api;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.ui.activity.CollectActivity;
import com.pelrolio.tanzi.ui.activity.InfoCenterActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ui.activity.SettingActivity;
import com.pelrolio.tanzi.util.FileUtil;
import com.pelrolio.tanzi.util.SnackbarUtil;
import com.pelrolio.tanzi.util.ToastUtil;
import com.pelrolio.tanzi.widget.dialog.EditNicknameDialog;

import java.io.File;

public class MineFragment extends BaseFragment implements MineContract.View {

    /**
     * Request codes telling onActivityResult which step of the pick-then-crop chain has returned.
     */
    private static final int REQUEST_CODE_GET_IMAGE = 0;
    private static final int REQUEST_CODE_CROP_IMAGE = 1;

    @BindView(R.id.iv_mine_face) ImageView mIvFace;
    @BindView(R.id.tv_mine_nickname) TextView mTvNickname;
    @BindView(R.id.v_mine_notice_new) View mVNoticeNew;
    @BindView(R.id.sv_mine_root) ScrollView mViewRoot;

    private MineContract.Presenter mPresenter;
    /**
     * Counts taps on the debug label; reset to zero when the fifth tap opens the host dialog.
     */
    private int debugCount;
    /**
     * Index of the chosen host; kept as a field because the dialog's list and positive-button
     * listeners both read and write it.
     */
    private int item = 0;

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws the logged-in or logged-out state once the views are bound, using the same token
        // test as the click handlers.
        refreshLoginState(!TextUtils.equals(TanziConfig.getInstance().token,"0"));
    }


    @OnClick({R.id.iv_mine_face, R.id.iv_mine_setting, R.id.rl_mine_notice, R.id.rl_mine_like, R.id.rl_mine_comment,R.id.ll_mine_nickname,R.id.rl_mine_collect,R.id.tv_mine_debug})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_face:
                clickFace();
                break;
            case R.id.iv_mine_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_mine_comment:
                clickInfoCenter(C.InfoCenter.COMMENT);
                break;
            case R.id.rl_mine_like:
                clickInfoCenter(C.InfoCenter.LIKE);
                break;
            case R.id.rl_mine_notice:
                clickInfoCenter(C.InfoCenter.NOTICE);
                break;
            case R.id.ll_mine_nickname:
                clickNickName();
                break;
            case R.id.rl_mine_collect:
                clickCollect();
                break;
            case R.id.tv_mine_debug:
                clickDebug();
                break;
            default:
                break;
        }
    }

    /**
     * The key tells InfoCenterActivity which list to show: comments, likes or notices.
     */
    private void clickInfoCenter(int key) {
        if (TanziConfig.getInstance().token.equals("0")){
            startActivity(LoginActivity.class);
        }else {
            InfoCenterActivity.startedBy(mActivity,key);
        }
    }

    private void clickCollect() {
        if (TanziConfig.getInstance().token.equals("0")){
            startActivity(LoginActivity.class);
        }else {
            startActivity(CollectActivity.class);
        }
    }


    /**
     * Taps 1 and 2 do nothing, taps 3 and 4 show a toast counting down the remaining taps (2, then
     * 1), and tap 5 resets the counter and opens the dialog.
     */
    private void clickDebug() {
        debugCount++;
        if (debugCount > 2 && debugCount < 5) {
            ToastUtil.show("再点"+(5 - debugCount)+"次即可选择接口环境！");
        }
        if (debugCount >= 5) {
            debugCount = 0;
            final String[] hosts = new String[]{
                    Api.OFFICIAL_HOST,"http://test.api-host.example/","http://temp.api-host.example/"};
            // Preselects the entry matching the current baseUrl; if none matches, item keeps its
            // value from the previous dialog.
            if (TextUtils.equals(Api.baseUrl, Api.OFFICIAL_HOST + Api.VERSION)) {
                item = 0;
            }else if (TextUtils.equals(Api.baseUrl, "http://test.api-host.example/api2/")) {
                item = 1;
            }else if (TextUtils.equals(Api.baseUrl, "http://temp.api-host.example/api2/")) {
                item = 2;
            }
            AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                    .setTitle("请选择接口环境")
                    .setCancelable(false)
                    .setSingleChoiceItems(hosts, item, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing a list entry only records the index; nothing changes until
                            // the positive button.
                            item = which;
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (item == 0){
                                // Api.baseUrl is static, so the change affects requests built from
                                // it afterwards; data already on screen is not reloaded, hence the
                                // toast asking to refresh.
                                Api.baseUrl = Api.OFFICIAL_HOST + Api.VERSION;
                                ToastUtil.show("已进入正式环境，请重新刷新各个页面数据！");
                            }else if (item == 1){
                                Api.baseUrl = "http://test.api-host.example/api2/";
                                ToastUtil.show("已进入测试环境，请重新刷新各个页面数据！");
                            }else if (item == 2){
                                Api.baseUrl = "http://temp.api-host.example/api2/";
                                ToastUtil.show("已进入临时环境，请重新刷新各个页面数据！");
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel leaves baseUrl unchanged even if item was moved; the next
                            // dialog recomputes item from baseUrl when it matches a known host.
                            dialog.dismiss();
                        }
                    })
                    .create();
            alertDialog.show();
        }
    }

    private void clickNickName() {
        if (TextUtils.equals(TanziConfig.getInstance().token, "0")) {
            startActivity(LoginActivity.class);
        } else {
            // The entered nickname goes to the presenter, which reports back through
            // changeNicknameSuccess or changeNicknameFailure.
            EditNicknameDialog dialog = new EditNicknameDialog(mActivity);
            dialog.setOnNicknameSubmitListener(new EditNicknameDialog.OnNicknameSubmitListener() {
                @Override
                public void onSubmit(String nickname) {
                    mPresenter.changeNickname(nickname);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void changeNicknameSuccess() {
        ToastUtil.show("昵称编辑成功");
        // Redraws avatar and nickname from TanziConfig, so the new name shows only if TanziConfig
        // already holds it.
        refreshLoginState(true);
    }

    @Override
    public void changeNicknameFailure(String msg) {
        SnackbarUtil.show(getView(), msg);
    }

    private void clickFace() {
        if (TextUtils.equals(TanziConfig.getInstance().token, "0")) {
            startActivity(LoginActivity.class);
        } else {
            // Asks any image picker for an item from external storage; the chosen Uri comes back
            // under REQUEST_CODE_GET_IMAGE.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_CODE_GET_IMAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and results with null data, are ignored, so backing out of
        // the picker or the cropper stops the chain silently.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GET_IMAGE:
                    if (data != null) {
                        // The picked image's Uri becomes the input of the crop step.
                        cropImage(data.getData());
                    }
                    break;
                case REQUEST_CODE_CROP_IMAGE:
                    if (data != null) {
                        // Builds a File from the crop result, which comes back inside the Intent
                        // because cropImage asks for return-data.
                        File file = FileUtil.createImgFile(data, TanziApp.getInstance());
                        mPresenter.uploadAvatar(file);
                    }
                    break;
            }
        }
    }

    @Override
    public void showUploadAvatarSuccess() {
        ToastUtil.show("头像上传成功");
        refreshLoginState(true);
    }

    @Override
    public void showUploadAvatarFailure(String msg) {
        SnackbarUtil.show(getView(), msg);
    }

    /**
     * Requests a 1:1 crop scaled to 180 by 180, returned in the result Intent under
     * REQUEST_CODE_CROP_IMAGE, which onActivityResult turns into the upload.
     */
    public void cropImage(Uri uri) {
    /* 开启一个新的Activity，利用系统自带的图片剪裁功能，对图片剪切 */
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
    /* 设置剪切图片的宽高 */
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
    /* 将剪切的结果封装的Intent中 返回当前Activity */
        intent.putExtra("return-data", true);
    /* 启动这个Activity-CROP_IMAGE*/
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * In the logged-in branch an empty avatar leaves whatever image is already shown, and an empty
     * nickname shows a placeholder prompt. The logged-out branch resets the face to the login
     * drawable and the name to a login label.
     */
    private void refreshLoginState(boolean logined) {
        TanziConfig config = TanziConfig.getInstance();
        if (logined) {
            if (!TextUtils.isEmpty(config.avatar)) {
                ImageLoader.loadCircleImage(mActivity, config.avatar, mIvFace, R.drawable.ic_login);
            }
            if (!TextUtils.isEmpty(config.nickname)) {
                mTvNickname.setText(config.nickname);
            }else {
            mTvNickname.setText("请输入昵称");}
            // Passing true does not force the dot on; showNewMessage still checks hasMessage.
            showNewMessage(true);
        } else {
            mIvFace.setImageResource(R.drawable.ic_login);
            mTvNickname.setText("登录");
            showNewMessage(false);
        }
    }


    private void showNewMessage(boolean logined) {
        // The new-message dot is visible only when logged in and TanziConfig.hasMessage is true;
        // every other case hides it.
        if (logined && TanziConfig.getInstance().hasMessage ) {
            mVNoticeNew.setVisibility(View.VISIBLE);
        } else {
            mVNoticeNew.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onEventBusCome(Event event) {
        // LOGIN is posted by LoginFragment.loginSuccess; LOGOUT redraws the logged-out state.
        if (event.getEventCode() == C.EventCode.LOGIN) {
            refreshLoginState(true);
        } else if (event.getEventCode() == C.EventCode.LOGOUT) {
            refreshLoginState(false);
        } else if (event.getEventCode() == C.EventCode.NOTICE_MESSAGE_HAS_READ) {
            // Re-checks hasMessage, which hides the dot when it has been cleared.
            showNewMessage(true);
        }
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still attached before delivering a result.
        return isAdded();
    }

}
