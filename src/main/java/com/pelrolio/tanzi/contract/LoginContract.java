/*
 * Declares the roles for signing in by phone and password or by a third-party account. Both Model
 * methods report BaseData<User>, and each Presenter method takes the same arguments as its Model
 * counterpart without the listener.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.http.OnRequestListener;

public interface LoginContract {

    interface Model extends BaseModel {

        void loginByPassword(String phone, String password,
                             OnRequestListener<BaseData<User>> l);

        /**
         * platform names the third-party service and uid the account there. Both login paths
         * return the same User result.
         */
        void loginByThird(String avatar, String nickname, String platform,
                          String uid, OnRequestListener<BaseData<User>> l);
    }

    interface View extends BaseView<Presenter> {

        void showLoginDialog();

        void hideLoginDialog();

        /**
         * Failure carries a message, but loginSuccess takes no argument, so the User result is not
         * handed to the View.
         */
        void loginFailure(String msg);

        void loginSuccess();

        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        void loginByPassword(String phone, String password);

        void loginByThird(String avatar, String nickname, String platform,
                          String uid);
    }
}
