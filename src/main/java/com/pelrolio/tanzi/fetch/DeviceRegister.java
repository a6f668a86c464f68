/*
 * Registers the device by POSTing its model, OS version, a timestamp in seconds, the stored user
 * token, a device id and a signature. The signature is computed from a fixed prefix, the device id
 * and that timestamp. Every value is fixed at construction, so a fresh timestamp needs a new
 * instance.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.aretha.net.HttpRequestMethod;
import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.account.UserAccount;
import com.pelrolio.tanzi.http.Api;
import com.pelrolio.tanzi.util.DeviceUtil;

import java.util.Date;

public class DeviceRegister extends PostFetch {
    private final static String TAG = "PostFetch";

    @FetchParameter(aliasName = "App")
    public String appName = "NewsApp";

    @FetchParameter(aliasName = "DeviceType")
    public String deviceType = Build.MODEL;

    @FetchParameter(aliasName = "OS")
    public String osName = "Android";

    @FetchParameter(aliasName = "OSDetail")
    public String osVersion = Build.VERSION.RELEASE;

    /**
     * The constructor replaces this "0" default with the token held by UserAccount.
     */
    @FetchParameter(aliasName = "Ctoken")
    public String token = "0";

    /**
     * Field initializers run before the constructor body, so this still holds the full millisecond
     * string when the constructor trims it.
     */
    @FetchParameter(aliasName = "Time")
    public String time = "" + new Date().getTime();

    @FetchParameter(aliasName = "Secret")
    public String secret;

    @FetchParameter(aliasName = "Udid")
    public String udid;

    public DeviceRegister(Context application) {
        // The signed text is the prefix, then the device id, then the seconds timestamp. Changing
        // this order changes the signature.
        StringBuilder signBuilder = new StringBuilder().append("YOUR_SIGN_SALT");

        udid = DeviceUtil.getUDID(application);
        signBuilder.append(udid);

        // Keeps the first 10 digits, turning milliseconds into seconds, so "1700000000123" becomes
        // "1700000000". A shorter string is left unchanged and only logged.
        if (!TextUtils.isEmpty(time) && time.length() >= 10) {
            time = time.substring(0, 10);
        } else {
            Log.w(TAG, "time may be not correct!" + time);
        }

        signBuilder.append(time);
        token = UserAccount.getInstance(application).token;
        // The signature is computed last, after time has been trimmed, so it matches the Time
        // value that is sent.
        secret = DeviceUtil.sign(signBuilder.toString());
    }

    /**
     * Repeats the POST method that PostFetch already returns.
     */
    @Override
    public HttpRequestMethod getFetchMethod() {
        return HttpRequestMethod.POST;
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "DeviceRegister");
    }
}
