package com.pelrolio.tanzi.account;

import android.content.Context;
import android.text.TextUtils;

import com.pelrolio.tanzi.config.TanziConfig;

/**
 * The account as the older screens see it, kept in the current app's store (TanziConfig), so old
 * and new screens agree on who is logged in. loginState and token are both the login token ("0"
 * when logged out); phone is "0" for none, "17" and "18" for a third-party login.
 */
public class UserAccount {
    private static UserAccount sInstance;

    public String token;
    public String loginState;
    public String nickname;
    public String avatar;
    public String credential;
    public String headPicPath;
    public String phone;
    public boolean pushEnabled;

    /** The account, read again from the store on each call. */
    public static synchronized UserAccount getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserAccount();
        }
        TanziConfig config = TanziConfig.getInstance();
        sInstance.token = config.token;
        sInstance.loginState = config.token;
        sInstance.nickname = config.nickname;
        sInstance.avatar = config.avatar;
        sInstance.credential = config.credential;
        sInstance.headPicPath = config.headPicPath;
        sInstance.phone = config.userPhone;
        sInstance.pushEnabled = config.isPushEnable;
        return sInstance;
    }

    /** Writes the account to the store; of token and loginState, the one changed since reading wins. */
    public void save() {
        TanziConfig config = TanziConfig.getInstance();
        config.token = TextUtils.equals(token, config.token) ? loginState : token;
        token = loginState = config.token;
        config.nickname = nickname;
        config.avatar = avatar;
        config.credential = credential;
        config.headPicPath = headPicPath;
        config.userPhone = phone;
        config.isPushEnable = pushEnabled;
        config.save();
    }
}
