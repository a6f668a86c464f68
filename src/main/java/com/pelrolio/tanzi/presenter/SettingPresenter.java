/*
 * Backs a settings screen with state that is read from and written to the shared TanziConfig
 * singleton. start pushes text size, push flag, app version, cache size and login state into the
 * view. savePushEnable and logout write back to the config and save it, and clearCache deletes the
 * cache directories and recomputes the size shown. Logout goes through the model and clears the
 * stored session fields only on a zero result code.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.contract.SettingContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.SettingModel;
import com.pelrolio.tanzi.util.AppUtil;
import com.pelrolio.tanzi.util.CacheUtil;
import com.pelrolio.tanzi.util.LogUtil;

/**
 * desc   : 设置presenter
 */

public class SettingPresenter implements SettingContract.Presenter {


    private SettingContract.View mView;
    private SettingContract.Model mModel;
    private TanziConfig mConfig;

    public SettingPresenter(SettingContract.View mView) {
        this.mView = mView;
        mModel = new SettingModel();
        this.mView.setPresenter(this);

        mConfig = TanziConfig.getInstance();
    }

    @Override
    public void start() {
        int textSize = mConfig.textSize;
        boolean isPush = mConfig.isPushEnable;
        String versonName = AppUtil.getVersionName(TanziApp.getInstance());
        String cacheSize = getCacheSize();
        // A token of "0" is the logged-out marker, the same value logoutSuccess writes; any other
        // value, including null, counts as logged in.
        boolean isLogin = !"0".equals(mConfig.token);
        mView.setReadTextSize(textSize);
        mView.setVersionName(versonName);
        mView.setCacheSize(cacheSize);
        mView.setPushEnable(isPush);
        mView.setLogin(isLogin);
    }

    /**
     * Sums the internal and external cache folder sizes and formats the total. Any exception
     * thrown while measuring or formatting is logged, and "0KB" is returned instead.
     */
    private String getCacheSize() {
        try {
            return CacheUtil.bytes2kb(CacheUtil.getFolderSize(TanziApp.getInstance().getCacheDir())
                    + CacheUtil.getFolderSize(TanziApp.getInstance().getExternalCacheDir()));
        } catch (Exception e) {
            LogUtil.e("获取缓存目录大小出错", e);
            e.printStackTrace();
        }
        return "0KB";
    }

    @Override
    public void savePushEnable(boolean isPushEnable) {
        mConfig.isPushEnable = isPushEnable;
        mConfig.save();
    }

    @Override
    public void clearCache() {
        // Clears the internal cache folder and the external cache, then measures again, so the
        // displayed size reflects what is actually left rather than assuming zero.
        CacheUtil.deleteFolderFile(TanziApp.getInstance().getCacheDir());
        CacheUtil.cleanExternalCache(TanziApp.getInstance());
        mView.setCacheSize(getCacheSize());
    }

    @Override
    public void logout() {
        mModel.logout(new OnRequestListener<BaseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseData<Object> data) {
                if (!mView.isActive()) {
                    return;
                }
                if (data.getResultCode() == 0) {
                    logoutSuccess();
                    LogUtil.i("退出登录成功");
                } else {
                    LogUtil.i("退出登录失败：" + data.getResultMsg());
                    mView.onLogoutFailure(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Unlike the other paths, the error is logged only while the view is still active.
                if (mView.isActive()) {
                    mView.onLogoutFailure("网络给跪了，退出失败！");
                    LogUtil.w("退出登录失败", e);
                }
            }
        });
    }

    /**
     * Resets token and phone to "0", the marker start uses to detect a logout, and nulls avatar
     * and nickname before saving.
     */
    private void logoutSuccess() {
        mConfig.token = "0";
        mConfig.userPhone = "0";
        mConfig.avatar = null;
        mConfig.nickname = null;
        mConfig.save();

        mView.onLogoutSuccess();
    }
}
