/*
 * Handles two flows with one screen, picked by the int target argument: user registration and
 * password change. onViewCreated reads the target and sets the title, password hint, confirm field
 * visibility and button label. The click handler validates input and asks the presenter for a
 * validation code or submits phone, password and code. The presenter replies through the success,
 * failure and loading-dialog methods. Requesting a code locks the button for a 30-second
 * countdown, which onDestroyView cancels.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.RegisterContract;
import com.pelrolio.tanzi.eventbus.Event;
import com.pelrolio.tanzi.ui.activity.AgreementActivity;
import com.pelrolio.tanzi.util.Preconditions;
import com.pelrolio.tanzi.util.SnackbarUtil;
import com.pelrolio.tanzi.util.ToastUtil;
import com.pelrolio.tanzi.widget.dialog.WaitDialog;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {
    /**
     * Bundle key under which newInstance stores the mode read back in onViewCreated.
     */
    private static final String TARGET = "target";
    @BindView(R.id.et_register_phone)
    EditText mEtPhone;

    @BindView(R.id.et_register_validate_code)
    EditText mEtValidateCode;

    @BindView(R.id.et_register_password)
    EditText mEtPassword;

    @BindView(R.id.et_register_confirm_password)
    EditText mEtConfirmPassword;

    @BindView(R.id.btn_register_get_validate_code)
    TextView mBtnValidateCode;

    @BindView(R.id.tv_register_submit)
    TextView mTvSubmit;

    @BindView(R.id.tv_black_title_bar_title)
    TextView mTvTitle;



    private WaitDialog mWaitDialog;
    private RegisterContract.Presenter mPresenter;
    /**
     * Mode from the arguments; it picks the layout text, the code request flag, the confirm check
     * and the success action.
     */
    private int mTarget;
    /**
     * Kept so onDestroyView can cancel a countdown that is still running.
     */
    private CountDownTimer mCountDownTimer;


    /**
     * A target matching neither C.RegesterPage value leaves the layout defaults, since neither
     * branch in onViewCreated applies.
     */
    public static RegisterFragment newInstance(int target) {
        Bundle args = new Bundle();
        args.putInt(TARGET, target);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is set only by newInstance; a fragment built any other way would fail here.
        mTarget = getArguments().getInt(TARGET);
        if (mTarget == C.RegesterPage.REGESTER_USER) {
            mTvTitle.setText("注册");
            mEtPassword.setHint("请输入密码");
            // The confirm field is hidden in register mode, and validateForm compares it only in
            // change-password mode.
            mEtConfirmPassword.setVisibility(View.GONE);
            mTvSubmit.setText("注册");
        } else if (mTarget == C.RegesterPage.CHANGE_PASSOWRD) {
            mTvTitle.setText("修改密码");
            mEtPassword.setHint("请输入新密码");
            mEtConfirmPassword.setVisibility(View.VISIBLE);
            mTvSubmit.setText("确定");
        }
    }

    @OnClick({R.id.iv_black_title_bar_back, R.id.btn_register_get_validate_code, R.id.tv_register_agreement, R.id.tv_register_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_black_title_bar_back:
                mActivity.finish();
                break;
            case R.id.btn_register_get_validate_code:
                if (validatePhone()) {
                    // Tells the presenter which flow the code is requested for.
                    boolean isChangePassword = (mTarget == C.RegesterPage.CHANGE_PASSOWRD);
                    mPresenter.getValidateCode(mEtPhone.getText().toString(), isChangePassword);
                    // The countdown starts once the request goes to the presenter, whatever its
                    // outcome, so the button stays locked for 30 s either way.
                    startCountDown();
                }
                break;
            case R.id.tv_register_agreement:
                startActivity(new Intent(mActivity, AgreementActivity.class));
                break;
            case R.id.tv_register_submit:
                if (validateForm()) {
                    // The confirm password is not sent; it is only used for the match check in
                    // validateForm.
                    mPresenter.submit(mEtPhone.getText().toString(), mEtPassword.getText().toString(), mEtValidateCode.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void registerOrChangePasswordSuccesss() {
        if (mTarget == C.RegesterPage.REGESTER_USER) {
            // Registration success goes to any subscriber on the default EventBus as
            // REGISTER_SUCCESS; password change only shows a toast. Both paths then close the host
            // activity.
            EventBus.getDefault().post(new Event<>(C.EventCode.REGISTER_SUCCESS));
        } else{
            ToastUtil.show("修改密码成功！");
        }
        mActivity.finish();
    }

    @Override
    public void registerOrChangePasswordFailure(String message) {
        SnackbarUtil.show(getView(), message);
    }

    /**
     * Checks run in field order and stop at the first failure, which gets the error text and
     * focus. For example, a 10-digit phone fails the first check, so code and password are never
     * looked at.
     */
    private boolean validateForm() {
        String phoneText = mEtPhone.getText().toString();
        String passwordText = mEtPassword.getText().toString();
        String validateCodeText = mEtValidateCode.getText().toString();
        // Equal minimum and maximum mean exactly 11 characters.
        if (!Preconditions.checkLength(phoneText, 11, 11)) {
            mEtPhone.setError("请输入11位手机号");
            mEtPhone.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(validateCodeText)) {
            mEtValidateCode.setError("请输入验证码");
            mEtValidateCode.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(passwordText)) {
            mEtPassword.setError("请输入密码");
            mEtPassword.requestFocus();
            return false;
        }
        // 6 to 12 characters, as the message says. checkPassword must also accept the text.
        if (!Preconditions.checkLength(passwordText, 6, 12)
                || !Preconditions.checkPassword(passwordText)) {
            mEtPassword.setError("密码长度在6-12位之间");
            mEtPassword.requestFocus();
            return false;
        }
        // The match check only runs in change-password mode because the confirm field is hidden
        // otherwise.
        if (mTarget == C.RegesterPage.CHANGE_PASSOWRD && !TextUtils.equals(mEtPassword.getText().toString(), mEtConfirmPassword.getText().toString())) {
            mEtConfirmPassword.setError("两次输入的密码不一致，请重新输入");
            mEtConfirmPassword.requestFocus();
            return false;
        }
        return true;
    }

    private void startCountDown() {
        // Disabled first, so a second tap cannot start another request while the timer runs.
        mBtnValidateCode.setEnabled(false);
        // Runs for 30000 ms with a tick every 1000 ms, until onFinish or until the view is destroyed.
        mCountDownTimer = new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 29500 ms left shows as 29.
                int second = (int) (millisUntilFinished / 1000);
                String text = second + "秒后重试";
                mBtnValidateCode.setText(text);
            }

            @Override
            public void onFinish() {
                // Restores the button label and re-enables it so a new code can be requested.
                mBtnValidateCode.setText("获取验证码");
                mBtnValidateCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        // The timer is null until the first code request. Cancelling it stops ticks that would
        // write to a button whose view is being torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroyView();
    }

    private boolean validatePhone() {
        String phoneText = mEtPhone.getText().toString();
        if (!Preconditions.checkLength(phoneText, 11, 11)) {
            mEtPhone.setError("请输入11位手机号");
            mEtPhone.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void showLoadingDialog() {
        // Each call makes a new dialog and replaces the field, so hideLoadingDialog dismisses only
        // the latest one.
        mWaitDialog = new WaitDialog(mActivity);
        mWaitDialog.setCancelable(false);
        mWaitDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Guards against a hide call before any show.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

}
