/*
 * Presents the settings screen, with ButterKnife binding its views and click handlers in
 * onCreateView. The presenter must be set through setPresenter before the view exists. It is
 * started in onViewCreated and fills the screen through the setter callbacks. Clicks either go to
 * the presenter (clear cache, logout, push preference) or open other activities. A text size
 * change is saved in TanziConfig and announced on the EventBus, and a successful logout posts an
 * event and closes the hosting activity.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.SettingContract;
import com.pelrolio.tanzi.eventbus.Event;
import com.pelrolio.tanzi.ui.activity.AgreementActivity;
import com.pelrolio.tanzi.ui.activity.FeedbackActivity;
import com.pelrolio.tanzi.ui.activity.RecommendActivity;
import com.pelrolio.tanzi.update.UpdateManager;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.OsUtil;
import com.pelrolio.tanzi.util.SnackbarUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment implements SettingContract.View {
    public static final String LOGOUT = "logout";
    @BindView(R.id.tv_setting_text_size_large) TextView mTvSizeLarge;
    @BindView(R.id.tv_setting_text_size_normal) TextView mTvSizeNormal;
    @BindView(R.id.tv_setting_text_size_little) TextView mTvSizeLittle;
    @BindView(R.id.tv_setting_push) TextView mTvPush;
    @BindView(R.id.tb_push) ToggleButton mTbPush;
    @BindView(R.id.tv_setting_app_recommend) TextView mTvAppRecommend;
    @BindView(R.id.tv_setting_feedback) TextView mTvFeedback;
    @BindView(R.id.tv_setting_praise) TextView mTvPraise;
    @BindView(R.id.tv_setting_clear_cache) TextView mTvClearCache;
    @BindView(R.id.tv_setting_cache_size) TextView mTvCacheSize;
    @BindView(R.id.tv_setting_check_update) TextView mTvCheckUpdate;
    @BindView(R.id.tv_setting_version_name) TextView mTvVersionName;
    @BindView(R.id.tv_setting_logout) TextView mTvLogout;

    private SettingContract.Presenter mPresenter;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding assigns the @BindView fields and attaches the click and checked listeners, so
        // every field is null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting after binding lets the presenter's setter callbacks reach views that already
        // exist; mPresenter must be set by now or this throws a NullPointerException.
        mPresenter.start();
    }

    @Override
    public void setReadTextSize(int readTextSize) {
        // This only selects the matching view and never clears the other two, so a change of size
        // goes through clickReadTextSize; a value other than LITTLE, NORMAL or LARGE selects
        // nothing.
        switch (readTextSize) {
            case C.TextSize.LITTLE:
                LogUtil.i("阅读字体大小：小");
                mTvSizeLittle.setSelected(true);
                break;
            case C.TextSize.NORMAL:
                LogUtil.i("阅读字体大小：中");
                mTvSizeNormal.setSelected(true);
                break;
            case C.TextSize.LARGE:
                LogUtil.i("阅读字体大小：大");
                mTvSizeLarge.setSelected(true);
                break;
        }
    }

    @Override
    public void setPushEnable(boolean isEnable) {
        // setChecked fires the bound checked-change listener when the state actually changes, so
        // this also runs onChecked, which saves the value again and pauses or resumes push.
        mTbPush.setChecked(isEnable);
    }

    @Override
    public void setCacheSize(String size) {
        mTvCacheSize.setText(size);
    }

    @Override
    public void setVersionName(String versionName) {
        mTvVersionName.setText(versionName);
    }

    @Override
    public void setLogin(boolean isLogin) {
        // GONE rather than INVISIBLE, so the logout row takes no space while the user is logged
        // out.
        mTvLogout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_setting_agreement, R.id.tv_setting_text_size_large,
            R.id.tv_setting_text_size_normal, R.id.tv_yinsi, R.id.tv_setting_text_size_little,
            R.id.tv_setting_app_recommend, R.id.tv_setting_feedback, R.id.tv_setting_praise,
            R.id.tv_setting_clear_cache, R.id.tv_setting_check_update, R.id.tv_setting_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            // 用户协议
            case R.id.tv_setting_agreement:
                startActivity(new Intent(mActivity, AgreementActivity.class));
                break;
            case R.id.tv_yinsi:
                // The privacy entry reuses AgreementActivity and passes a title and a bundled
                // asset page as extras, while the agreement entry passes no extras.
                Intent intent = new Intent(mActivity, AgreementActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url", "file:///android_asset/tanziProtocol.html");
                startActivity(intent);
                break;
            // 阅读字体大小
            case R.id.tv_setting_text_size_little:
                clickReadTextSize(C.TextSize.LITTLE);
                break;
            case R.id.tv_setting_text_size_normal:
                clickReadTextSize(C.TextSize.NORMAL);
                break;
            case R.id.tv_setting_text_size_large:
                clickReadTextSize(C.TextSize.LARGE);
                break;
            // App推荐
            case R.id.tv_setting_app_recommend:
                startActivity(RecommendActivity.class);
                break;
            // 意见反馈
            case R.id.tv_setting_feedback:
                startActivity(FeedbackActivity.class);
                break;
            // 给个赞
            case R.id.tv_setting_praise:
                clickPraise();
                break;
            // 清除缓存
            case R.id.tv_setting_clear_cache:
                // The confirmation appears right after the presenter is asked to clear, without
                // waiting for a result; the mActivity check skips the snackbar once the fragment
                // is detached.
                mPresenter.clearCache();
                if (mActivity != null) {
                    SnackbarUtil.show(getView(), "缓存已清除！");
                }
                break;
            // 检查更新
            case R.id.tv_setting_check_update:
                UpdateManager.getInstance().checkUpdate(mActivity, true);
                break;
            // 注销登录
            case R.id.tv_setting_logout:
                mPresenter.logout();
                break;
        }
    }

    private void clickPraise() {
        String uri = "market://details?id=" + mActivity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store is installed to open the link.
            SnackbarUtil.show(getView(), "未找到应用市场！");
        }
    }

    private void clickReadTextSize(int size) {
        // All three are cleared first so that exactly one size stays selected after
        // setReadTextSize marks the new one.
        mTvSizeLarge.setSelected(false);
        mTvSizeNormal.setSelected(false);
        mTvSizeLittle.setSelected(false);
        setReadTextSize(size);
        // The size is stored and saved before the event is posted, so a subscriber that reads
        // TanziConfig while handling READ_TEXT_SIZE_CHANGE sees the new value.
        TanziConfig.getInstance().textSize = size;
        TanziConfig.getInstance().save();
        EventBus.getDefault().post(new Event<>(C.EventCode.READ_TEXT_SIZE_CHANGE));
    }

    @OnCheckedChanged(R.id.tb_push)
    public void onChecked(boolean checked) {
        LogUtil.i("推送开关：" + (checked ? "开." : "关."));
        mPresenter.savePushEnable(checked);
        if (checked) {
            // When OsUtil.isMiUi is true, MiPushClient is paused or resumed every time. Otherwise
            // JPush is called only when its stopped state differs from the request, so turning the
            // toggle on while JPush is already running does nothing.
            if (OsUtil.isMiUi()) {
                MiPushClient.resumePush(TanziApp.getInstance(), null);
            } else if (JPushInterface.isPushStopped(TanziApp.getInstance())) {
                JPushInterface.resumePush(TanziApp.getInstance());
            }
        } else {
            if (OsUtil.isMiUi()) {
                MiPushClient.pausePush(TanziApp.getInstance(), null);
            } else if (!JPushInterface.isPushStopped(TanziApp.getInstance())){
                JPushInterface.stopPush(TanziApp.getInstance());
            }
        }
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached to an activity, as Fragment.isAdded does,
        // whereas SelectFragment reports whether it is resumed.
        return isAdded();
    }

    @Override
    public void onLogoutSuccess() {
        // The LOGOUT event is posted before finish, so subscribers hear of it while the settings
        // activity still exists.
        EventBus.getDefault().post(new Event<>(C.EventCode.LOGOUT));
        mActivity.finish();
    }

    @Override
    public void onLogoutFailure(String msg) {
        // On failure the screen stays open and shows the presenter's message.
        SnackbarUtil.show(getView(), msg);
    }
}
