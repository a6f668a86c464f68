/*
 * Login screen that takes either a phone number and password or an authorization from a
 * third-party social platform, and hands the credentials to a LoginContract.Presenter supplied
 * through setPresenter. Clicks arrive at onClick, which finishes the host activity, opens
 * RegisterActivity, validates the form and calls loginByPassword, or starts a ThirdLoginUtil
 * authorization. That authorization's callbacks show and hide a wait dialog and pass the returned
 * profile to the presenter's loginByThird. The presenter answers through loginSuccess or
 * loginFailure; success posts a LOGIN event on the EventBus and finishes the activity, and a
 * REGISTER_SUCCESS event from the bus is handled the same way.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.LoginContract;
import com.pelrolio.tanzi.eventbus.Event;
import com.pelrolio.tanzi.ui.activity.RegisterActivity;
import com.pelrolio.tanzi.util.Preconditions;
import com.pelrolio.tanzi.util.SoftInputUtil;
import com.pelrolio.tanzi.util.ThirdLoginUtil;
import com.pelrolio.tanzi.util.ToastUtil;
import com.pelrolio.tanzi.widget.dialog.WaitDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment implements LoginContract.View {
    /**
     * Type strings sent to the presenter's loginByThird, one per SHARE_MEDIA value handled in
     * loginByThird below.
     */
    private static final String LOGIN_BY_SINA = "sina";
    private static final String LOGIN_BY_QQ = "qq";
    private static final String LOGIN_BY_WEIXIN = "weixin";

    @BindView(R.id.et_login_phone) EditText mEtPhone;
    @BindView(R.id.et_login_password) EditText mEtPassword;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Must be set through setPresenter before any submit or third-party login completes, because
     * both paths call it without a null check.
     */
    private LoginContract.Presenter mPresenter;
    /**
     * Replaced by a new WaitDialog on every showLoginDialog, so hideLoginDialog only ever
     * dismisses the most recent one.
     */
    private Dialog mWaitDialog;
    private KeyboardUtil keyboardUtil;

    public LoginFragment() {
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before initMoveKeyBoard, which reads rootView, scrollView and both
        // EditText fields filled in here.
        ButterKnife.bind(this, root);
        initMoveKeyBoard();
        return root;
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * Single handler for all seven clickable views; the view id picks the action.
     */
    @OnClick({R.id.iv_login_close, R.id.iv_login_by_wechat, R.id.iv_login_by_weibo, R.id.iv_login_by_qq, R.id.tv_login_forget_password, R.id.tv_login_submit, R.id.tv_login_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_close:
                mActivity.finish();
                break;
            case R.id.iv_login_by_qq:
                loginByUmeng(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_login_by_wechat:
                loginByUmeng(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_login_by_weibo:
                loginByUmeng(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_login_forget_password:
                // reset a forgotten password
                RegisterActivity.startedBy(mActivity, C.RegesterPage.CHANGE_PASSOWRD);
                break;
            case R.id.tv_login_register:
                // register a new account
                RegisterActivity.startedBy(mActivity, C.RegesterPage.REGESTER_USER);
                break;
            case R.id.tv_login_submit:
                loginByPhone();
                break;
            default:
                break;
        }
    }

    /**
     * A fresh ThirdLoginUtil is created per click. onStart shows the wait dialog, error and cancel
     * hide it and show a toast, and onComplete hands the platform's data map to loginByThird,
     * which hides the dialog itself.
     */
    private void loginByUmeng(SHARE_MEDIA platform) {
        ThirdLoginUtil thirdLoginUtil = new ThirdLoginUtil();
        thirdLoginUtil.login(getActivity(), platform, new ThirdLoginUtil.LoginCallback() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                showLoginDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                loginByThird(data,platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                hideLoginDialog();
                ToastUtil.show("授权错误");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                hideLoginDialog();
                ToastUtil.show("授权取消");
            }
        });
    }


    /**
     * Maps the platform to its type string, leaving type empty for any other platform, then reads
     * the "uid", "name" and "iconurl" keys; a key missing from the map is passed on as null. Note
     * the presenter's argument order is photo, name, type, openId.
     */
    private void loginByThird(Map<String, String> data,SHARE_MEDIA media) {
        String type = "";
        switch (media) {
            case QQ:
                type = LOGIN_BY_QQ;
                break;
            case WEIXIN:
                type = LOGIN_BY_WEIXIN;
                break;
            case SINA:
                type = LOGIN_BY_SINA;
                break;
            default:
                break;
        }
        // The wait dialog shown in onStart is closed here, before the presenter call, not after
        // the presenter answers.
        hideLoginDialog();
        String openId = data.get("uid");
        String name = data.get("name");
        String photo = data.get("iconurl");
        mPresenter.loginByThird(photo,name,type,openId);
    }

    /**
     * Checks run in order and stop at the first failure, which puts an error on that field and
     * focuses it. For example, phone "1380000" (7 characters) fails the 11-to-11 bound and the
     * password is never checked; a valid phone with password "abc" passes the empty test but fails
     * the 6-to-12 bound.
     */
    private boolean validateForm() {
        String phone = mEtPhone.getText().toString();
        String password = mEtPassword.getText().toString();
        if (!Preconditions.checkLength(phone, 11, 11)) {
            mEtPhone.setError("请输入11位手机号码");
            mEtPhone.requestFocus();
            return false;
        }
        // Tested before the length bound so an empty password gets its own message rather than the
        // length message.
        if (TextUtils.isEmpty(password)) {
            mEtPassword.setError("请输入密码");
            mEtPassword.requestFocus();
            return false;
        }
        if (!Preconditions.checkLength(password, 6, 12)) {
            mEtPassword.setError("密码长度在6到12位之间");
            mEtPassword.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Nothing reaches the presenter unless validateForm returned true; the fields are read again
     * here, so the values sent are the ones just validated.
     */
    private void loginByPhone() {
        if (validateForm()) {
            mPresenter.loginByPassword(mEtPhone.getText().toString(), mEtPassword.getText().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to UMShareAPI first so the authorization started in loginByUmeng can
        // finish and reach its LoginCallback.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loginSuccess() {
        ToastUtil.show("登录成功");
        EventBus.getDefault().post(new Event<>(C.EventCode.LOGIN));
        SoftInputUtil.hideSoftInputWindow(getView());
        mActivity.finish();
    }

    @Override
    public void loginFailure(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void onEventBusCome(Event event) {
        // A finished registration reuses the full login-success path: toast, LOGIN event, keyboard
        // hidden, activity finished.
        if (event.getEventCode() == C.EventCode.REGISTER_SUCCESS) {
            loginSuccess();
        }
    }

    @Override
    public void showLoginDialog() {
        mWaitDialog = new WaitDialog(mActivity);
        // Not cancelable, so the back key cannot dismiss it; only hideLoginDialog closes it.
        mWaitDialog.setCancelable(false);
        mWaitDialog.show();
    }

    @Override
    public void hideLoginDialog() {
        // Guards against hiding before any dialog was shown or after it was already dismissed.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public boolean isActive() {
        // Lets the presenter ask whether the fragment is still attached before calling back into
        // it.
        return isAdded();
    }

    private void initMoveKeyBoard() {
        // Wraps rootView and scrollView so the keyboard helper can scroll the form; each field's
        // touch listener hands that field to keyboardUtil with the type values shown.
        keyboardUtil = new KeyboardUtil(getContext(), rootView, scrollView);
        keyboardUtil.setKeyBoardStateChangeListener(new KeyBoardStateListener());
        keyboardUtil.setInputOverListener(new InputOverListener());
        mEtPassword.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
        mEtPhone.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 8, -1));
    }

    class KeyBoardStateListener implements KeyboardUtil.KeyBoardStateChangeListener{
        @Override
        public void KeyBoardStateChange(int state, EditText editText) {

        }
    }

    class InputOverListener implements KeyboardUtil.InputFinishListener{

        @Override
        public void inputHasOver(int onclickType, EditText editText) {

        }
    }
}
