/*
 * Registers the device with the app server, then sets up push tags and uploads crash logs.
 * registerDevice fills the request fields from the context, build info and stored config, signs
 * them with an MD5 of a salt, the device id and a seconds timestamp, and sends them. Only a result
 * code of 0 continues to requestPushTag, which fetches tag names from the server and, outside
 * MIUI, hands them to registerJpush. That step sets the alias and tags in the JPush SDK and posts
 * the registration id and comma-joined tags back to the server. Every server request runs on the
 * IO scheduler and reports on the main thread.
 */
package com.pelrolio.tanzi.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pelrolio.tanzi.app.AppCrashHandler;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Crash;
import com.pelrolio.tanzi.bean.RegisterDevice;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.http.RetrofitManager;
import com.pelrolio.tanzi.util.AppUtil;
import com.pelrolio.tanzi.util.DeviceUtil;
import com.pelrolio.tanzi.util.JsonUtil;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.MD5Util;
import com.pelrolio.tanzi.util.NetworkUtil;
import com.pelrolio.tanzi.util.OsUtil;
import com.pelrolio.tanzi.util.ToastUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppModel {

    /**
     * app名称，定为Tanzi
     */
    private String mApp;
    /**
     * 客户端开发自己的版本号
     */
    private String mVersion;
    /**
     * 网络环境 (2g/3g/4g/WiFi)
     */
    private String mNet;
    /**
     * 设备类型 vivo Xplay5A
     */
    private String mDeviceType;
    /**
     * 设备唯一标识
     */
    private String mUdid;
    /**
     * 服务端生成的用户登录token
     */
    private String mCToken;
    /**
     * 渠道的名称，例如：小米市场，应用宝等等
     */
    private String mMarket;
    /**
     * 手机操作系统
     */
    private String mOs;
    /**
     * 操作系统版本号
     */
    private String mOsDetail;
    /**
     * 经度
     */
    private String mLongitude = "0";
    /**
     * 纬度
     */
    private String mLatitude = "0";

    /**
     * Request time in whole seconds as a decimal string; also mixed into mSecret, so both come
     * from the same value.
     */
    private String mTime;

    /**
     * MD5 signature from getSecret, recomputed on every registerDevice call.
     */
    private String mSecret;

    /**
     * Passed to the registration request next to mUdid; no method in this class assigns it, so the
     * request carries null.
     */
    private String mNewUdid;

    /**
     * Coordinates are read from the fields when register() builds the request, so setLocation must
     * run before this for a location to be included; otherwise both are sent as "0".
     */
    public void registerDevice(Context context) {
        mApp = "Tanzi";
        mVersion = AppUtil.getVersionName(context);
        mNet = getNetWorkType(context);
        mDeviceType = Build.MODEL;
        mUdid = DeviceUtil.getUDID(context);
        mCToken = TanziConfig.getInstance().token;
        // The channel name comes from the manifest meta-data key UMENG_CHANNEL.
        mMarket = AppUtil.getAppMetaData(context, "UMENG_CHANNEL");
        mOs = "Android";
        mOsDetail = Build.VERSION.RELEASE;
        // currentTimeMillis gives a 13-digit millisecond string; keeping the first 10 digits
        // yields whole seconds, e.g. 1234567890123 becomes 1234567890. Shorter strings are left
        // unchanged.
        mTime = System.currentTimeMillis() + "";
        if (!TextUtils.isEmpty(mTime) && mTime.length() >= 10) {
            mTime = mTime.substring(0, 10);
        }
        // Computed from the same mUdid and mTime values that register() then sends.
        mSecret = getSecret(mUdid, mTime);
        register();
    }

    private void register() {
        RetrofitManager.getInstance()
                .getApiService()
                .registerDevice(mApp, mVersion, mNet, mDeviceType, mUdid, mNewUdid, mCToken, mMarket, mOs,
                                mOsDetail, mSecret, mTime, mLongitude, mLatitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<RegisterDevice>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError---设备注册失败", e);
                    }


                    @Override
                    public void onNext(BaseData<RegisterDevice> data) {
                        // Any non-zero code is shown to the user as a toast, and push setup is
                        // skipped.
                        if (data.getResultCode() == 0) {
                            LogUtil.i("设备注册成功!");
                            requestPushTag();
                        }
                        else {
                            ToastUtil.show(data.getResultMsg());
                            // Code 100 clears the saved login: token and phone become "0",
                            // nickname and avatar become null, and the config is persisted.
                            if (data.getResultCode() == 100) {
                                TanziConfig tanziConfig = TanziConfig.getInstance();
                                tanziConfig.token = "0";
                                tanziConfig.userPhone = "0";
                                tanziConfig.nickname = null;
                                tanziConfig.avatar = null;
                                TanziConfig.getInstance().save();
                            }
                            LogUtil.i("onNext--设备注册失败：" + data.getResultMsg());
                        }
                    }
                });
    }


    /**
     * describe : 请关服务器，要求设置别名和标签
     */
    private void requestPushTag() {
        // Runs only after a successful device registration; errors here are dropped without
        // logging.
        RetrofitManager
                .getInstance()
                .getApiService()
                .requestJpushTag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<List<String>>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                    }


                    @Override
                    public void onNext(BaseData<List<String>> data) {
                        // A null tag list ends the flow silently; an empty list still proceeds,
                        // with no tags.
                        if (data.getData() != null) {
                            // 传入setAliasAndTags 方法的参数需要*HashSet*对象
                            HashSet<String> tags = new HashSet<String>();
                            tags.addAll(data.getData());
                            if (!OsUtil.isMiUi()) {
                                // 非小米手机，此处进行极光推送处理
                                registerJpush(tags);
                            }
                        }
                    }
                });
    }

    /**
     * The app server receives the JPush registration id as the alias, while the SDK itself is
     * given the fixed alias "RELEASE"; both calls get the same tag set.
     */
    private void registerJpush(HashSet<String> tags) {
        String alias = JPushInterface.getRegistrationID(TanziApp.getInstance());
        String subAlias = tagStr(tags);

        setupAliasAndTagsInfoJpushServer("RELEASE", tags);
        uploadJpushInfo("RELEASE", alias, subAlias);
    }

    /**
     * describe : 请求完别名和标签想极光推送服务器提交请求
     * 1.设置别名
     * 2.设置标签
     */
    private void setupAliasAndTagsInfoJpushServer(String prod, HashSet<String> tags) {
        JPushInterface.setAliasAndTags(TanziApp.getInstance(), prod, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int retCode, String alias, Set<String> tags) {
                // A retCode of 0 means success in JPush; the result is only logged and nothing is
                // retried.
                if (retCode == 0) {
                    LogUtil.i("向极光服务器设置别名和标签成功!");
                }
                else {
                    LogUtil.i("向极光服务器设置别名和标签失败!");
                }
            }
        });
    }

    /**
     * describe : 推送别名至服务器
     */
    private void uploadJpushInfo(String prod, String alias, String tag) {
        // Sends the environment label, registration id and tag string; failures are ignored and
        // only success is logged.
        RetrofitManager.getInstance().getApiService()
                       .registerJpush(prod, alias, tag)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Subscriber<BaseData<Object>>() {

                           @Override
                           public void onCompleted() {

                           }


                           @Override
                           public void onError(Throwable e) {

                           }


                           @Override
                           public void onNext(BaseData<Object> objectBaseData) {
                               if (objectBaseData.getResultCode() == 0) {
                                   LogUtil.i("极光推送的注册id，别名，标签上传服务器成功！");
                               }
                           }
                       });
    }

    /**
     * describe : 取出数组中的值，用英文逗号隔开
     */
    private String tagStr(HashSet<String> set) {
        // Joins the tags with commas and no trailing comma, e.g. {a, b, c} gives "a,b,c" in the
        // set's iteration order. An empty set gives "" and a single tag gives just that tag.
        String[] arr = set.toArray(new String[0]);
        String tmp = "";
        for (int i = 0; i < arr.length; i++) {
            if (i == arr.length - 1) {
                tmp += arr[i];
            }
            else {
                tmp += set.toArray()[i] + ",";
            }
        }
        return tmp;
    }

    /**
     * Concatenates a fixed salt, the device id and the time capped at 10 characters, then returns
     * the MD5 of the result. registerDevice has already truncated mTime, so the cap leaves it
     * unchanged there.
     */
    private String getSecret(String mUdid, String mTime) {
        String text = "YOUR_SECRET_SALT" + mUdid;
        if (!TextUtils.isEmpty(mTime) && mTime.length() >= 10) {
            mTime = mTime.substring(0, 10);
        }
        text += mTime;
        return MD5Util.getMD5String(text);
    }

    /**
     * 获取网络
     *
     * @param context 上下文
     *
     * @return 网络
     */
    private String getNetWorkType(Context context) {
        // The checks run in this order and the first match wins; anything matching none of them
        // reports "unknown".
        if (NetworkUtil.is2GConnectivity(context)) {
            return "2g";
        }
        else if (NetworkUtil.is3GConnectivity(context)) {
            return "3g";
        }
        else if (NetworkUtil.is4GConnectivity(context)) {
            return "4g";
        }
        else if (NetworkUtil.isWifiConnectivity(context)) {
            return "wifi";
        }
        else {
            return "unknown";
        }
    }

    /**
     * Stores the coordinates as decimal strings for the next registerDevice call; it does not send
     * a registration by itself.
     */
    public void setLocation(double longitude, double latitude) {
        mLongitude = String.valueOf(longitude);
        mLatitude = String.valueOf(latitude);
    }

    /**
     * 一次性上传所有崩溃日志，成功后清除本地保存的崩溃信息
     */
    public void uploadCrashLog(List<Crash> crashList) {
        // Null or empty input returns before any request is made.
        if (crashList == null || crashList.isEmpty()) {
            return;
        }
        String crashLog = crashJson(crashList);
        LogUtil.i("上传崩溃：\n" + JsonUtil.formatJson(crashLog));
        RetrofitManager.getInstance()
                       .getApiService()
                       .uploadCrashLog(crashLog)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Subscriber<BaseData<Object>>() {
                           @Override
                           public void onCompleted() {
                           }


                           @Override
                           public void onError(Throwable e) {
                               LogUtil.e("崩溃日志上传失败", e);
                           }


                           @Override
                           public void onNext(BaseData<Object> objectBaseData) {
                               // Local crashes are cleared only on result code 0; after a network
                               // error or another code they stay stored for a later upload.
                               if (objectBaseData.getResultCode() == 0) {
                                   AppCrashHandler.getInstance().clearCrashes();
                                   LogUtil.i("崩溃日志上传成功并删除本地数据库保存的崩溃信息.");
                               }
                           }
                       });
    }

    /**
     * Builds one JSON object with seven keys per crash, in list order, and returns the array as a
     * string, e.g. two crashes give [{...},{...}].
     */
    private String crashJson(List<Crash> crashList) {
        JSONArray jsonArray = new JSONArray();
        for (Crash crash : crashList) {
            Map<String, Object> map = new HashMap<>();
            map.put("time", crash.getTime());
            map.put("appversion", crash.getAppVersion());
            map.put("device_id", crash.getDeviceId());
            map.put("os", crash.getOs());
            map.put("model", crash.getModel());
            map.put("osversion", crash.getOsVersion());
            map.put("info", crash.getInfo());
            JSONObject jsonObject = new JSONObject(map);
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }
}
