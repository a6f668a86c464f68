/*
 * Defines the settings screen's roles. The presenter clears the cache, logs out and saves the push
 * switch, and the model sends the logout request. The view shows the version, cache size, text
 * size, push switch and login state, then the logout outcome.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.http.OnRequestListener;

/**
 * @describe 个人中心设置界面的契约类
 */

public interface SettingContract
{
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void setVersionName(String versionName);
        void setCacheSize(String size);
        void setReadTextSize(int value);
        void setPushEnable(boolean enable);
        void setLogin(boolean login);

        void onLogoutSuccess();

        void onLogoutFailure(String errorDesc);
    }

    interface Presenter extends BasePresenter
    {
        void clearCache();
        void logout();
        void savePushEnable(boolean enable);
    }

    interface Model extends BaseModel
    {
        /**
         * The reply comes back through the listener's onStart, onSuccess and onFailure instead of
         * as a return value.
         */
        void logout(OnRequestListener<BaseData<Object>> onRequestListener);
    }
}
