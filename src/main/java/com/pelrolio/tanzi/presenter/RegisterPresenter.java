/*
 * Handles sign-up and password change through one model. getValidateCode requests a validation
 * code and only logs the outcome. submit sends phone, password and code and shows a loading dialog
 * around the request. On a zero result code it stores the phone and the returned user fields in
 * the shared TanziConfig singleton before telling the view it succeeded. A non-zero code or a
 * thrown error hides the dialog and passes a message to the view's failure method.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.contract.RegisterContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.RegisterModel;
import com.pelrolio.tanzi.util.LogUtil;

public class RegisterPresenter implements RegisterContract.Presenter {


    private RegisterContract.View mView;
    private RegisterContract.Model mModel;

    public RegisterPresenter(RegisterContract.View mView) {
        this.mView = mView;
        mModel = new RegisterModel();
        this.mView.setPresenter(this);
    }

    /**
     * Nothing is loaded on start; all work is triggered by getValidateCode and submit.
     */
    @Override
    public void start() {

    }

    @Override
    public void getValidateCode(String phone, boolean isChangePassword) {
        // Neither outcome of this request reaches the view; success and failure are only logged.
        mModel.getValidateCode(phone, isChangePassword, new OnRequestListener<BaseData<Object>>() {
            @Override
            public void onSuccess(BaseData<Object> data) {
                if (data.getResultCode() == 0) {
                    LogUtil.i("短信验证码获取成功！");
                } else {
                    LogUtil.i("短信验证码获取失败：" + data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("短信验证码获取失败", e);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void submit(String phone, String password, String code) {
        mModel.registerOrChangePassword(phone, password, code, new OnRequestListener<BaseData<User>>() {
            @Override
            public void onStart() {
                mView.showLoadingDialog();
            }

            @Override
            public void onSuccess(BaseData<User> data) {
                // Once the view is inactive every view update is skipped, including hiding the
                // dialog shown in onStart.
                if (!mView.isActive()) {
                    return;
                }
                mView.hideLoadingDialog();
                if (data.getResultCode() == 0) {
                    LogUtil.i("注册或修改密码成功！");
                    // The phone is assigned before saveUser, so the config save inside saveUser
                    // runs after the phone is already set.
                    TanziConfig.getInstance().userPhone = phone;
                    saveUser(data.getData());
                } else {
                    LogUtil.i("注册或修改密码失败：" + data.getResultMsg());
                    mView.registerOrChangePasswordFailure(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("注册或修改密码失败", e);
                if (!mView.isActive()) {
                    return;
                }
                mView.hideLoadingDialog();
                mView.registerOrChangePasswordFailure("网络超时！");
            }
        });
    }

    /**
     * Copies nickname, avatar, token and user id from the response into the config, saves it, and
     * only then reports success. user must be non-null, since its getters are called directly.
     */
    private void saveUser(User user) {
        TanziConfig config = TanziConfig.getInstance();
        config.nickname = user.getNickname();
        config.avatar = user.getAvatar();
        config.token = user.getToken();
        config.userId = user.getUserId();
        config.save();

        mView.registerOrChangePasswordSuccesss();
    }
}
