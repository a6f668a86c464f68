/*
 * Handles password and third-party login. Each method asks the model to sign in. On a zero result
 * code it copies the returned user's id, token, avatar and nickname into the shared TanziConfig
 * singleton, saves it and tells the view. Non-zero codes and thrown failures go to loginFailure
 * instead. Callbacks that arrive after the view turns inactive return early, so in that case
 * nothing from the response is stored.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.contract.LoginContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.util.LogUtil;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View mView;
    private LoginContract.Model mModel;

    public LoginPresenter(LoginContract.View view){
        mView = view;
        mModel = new LoginModel();
        mView.setPresenter(this);
    }

    @Override
    public void start(){

    }

    @Override
    public void loginByPassword(String username, String password) {
        mModel.loginByPassword(username, password, new OnRequestListener<BaseData<User>>() {
            @Override
            public void onStart() {
                // Only password login opens the login dialog. Both flows hide it on every result
                // that reaches an active view.
                mView.showLoginDialog();
            }

            @Override
            public void onSuccess(BaseData<User> data) {

                if (!mView.isActive()) return;
                mView.hideLoginDialog();

                int resultCode = data.getResultCode();
                String message = data.getResultMsg();
                if (resultCode == 0){
                    LogUtil.i("登录成功！");
                    User user = data.getData();
                    // Set before saveUserInfo so the phone is written by the same config.save().
                    // Third-party login leaves any earlier value in place.
                    TanziConfig.getInstance().userPhone = username;
                    saveUserInfo(user);
                }else {
                    mView.loginFailure(message);
                    LogUtil.i("登录失败：" + message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("账号密码登录失败",e);
                if (mView.isActive()){
                    mView.hideLoginDialog();
                    // Every thrown failure, whatever its cause, is shown with the same fixed
                    // message.
                    mView.loginFailure("网络超时！");
                }
            }
        });
    }

    @Override
    public void loginByThird(String avatar, String nickname, String platform, String uid) {
        mModel.loginByThird(avatar, nickname, platform, uid, new OnRequestListener<BaseData<User>>() {
            @Override
            public void onStart() {
                
            }

            @Override
            public void onSuccess(BaseData<User> data) {

                if (!mView.isActive()) return;
                mView.hideLoginDialog();
                
                int resultCode = data.getResultCode();
                String message = data.getResultMsg();
                if (resultCode == 0){
                    LogUtil.i("第三方登录成功！");
                    User user = data.getData();
                    // The uid and platform passed in are not stored locally; only the fields of
                    // the user the server returns are.
                    saveUserInfo(user);
                }else {
                    mView.loginFailure(message);
                    LogUtil.i("第三方登录失败！");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("第三方登录失败",e);
                if (mView.isActive()){
                    mView.hideLoginDialog();
                    mView.loginFailure("网络超时！");
                }
            }
        });
    }

    /**
     * All four fields (with the phone a password login has set) are saved at once, and loginSuccess
     * runs only after persisting.
     */
    private void saveUserInfo(User user) {
        TanziConfig config = TanziConfig.getInstance();
        config.userId = user.getUserId();
        config.token = user.getToken();
        config.avatar = user.getAvatar();
        config.nickname = user.getNickname();
        config.save();

        mView.loginSuccess();
    }
}
