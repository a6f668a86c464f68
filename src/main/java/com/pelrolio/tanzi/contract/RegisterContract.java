/*
 * Declares the roles for one screen that both registers a user and changes a password.
 * Model.registerOrChangePassword takes phone, password and code and reports BaseData<User>, and
 * getValidateCode takes a phone and reports BaseData<Object>.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.http.OnRequestListener;

public interface RegisterContract {

    interface View extends BaseView<Presenter> {

        void showLoadingDialog();

        void hideLoadingDialog();

        /**
         * One success and one failure callback cover both flows; only failure carries a message.
         */
        void registerOrChangePasswordSuccesss();

        void registerOrChangePasswordFailure(String msg);

        boolean isActive();
    }

    interface Model extends BaseModel {

        void registerOrChangePassword(String phone,
                                      String password,
                                      String code,
                                      OnRequestListener<BaseData<User>> l);

        /**
         * isChangePassword is forwarded unchanged from Presenter.getValidateCode.
         */
        void getValidateCode(String phone, boolean isChangePassword,
                             OnRequestListener<BaseData<Object>> l);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes no isChangePassword flag, so the same submit serves registration and password
         * change.
         */
        void submit(String phone, String password, String code);

        void getValidateCode(String phone, boolean isChangePassword);
    }
}
