/*
 * Declares the roles for editing the account: changing the nickname and uploading an avatar file.
 * changeNickname reports BaseData<Object> and uploadAvatar BaseData<Avatar>; the View has a
 * success and a failure callback for each.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.Avatar;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.http.OnRequestListener;

import java.io.File;

public interface MineContract {

    interface View extends BaseView<Presenter> {

        void changeNicknameSuccess();

        void changeNicknameFailure(String msg);

        /**
         * Takes no argument, so the Avatar from the Model is not passed to the View.
         */
        void showUploadAvatarSuccess();

        void showUploadAvatarFailure(String msg);

        boolean isActive();

    }

    interface Model extends BaseModel {

        void changeNickname(String nickname,
                            OnRequestListener<BaseData<Object>> l);

        void uploadAvatar(File file, OnRequestListener<BaseData<Avatar>> l);

    }

    interface Presenter extends BasePresenter {

        void changeNickname(String nickname);

        void uploadAvatar(File file);
    }
}
