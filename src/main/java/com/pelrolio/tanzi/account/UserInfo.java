package com.pelrolio.tanzi.account;

import android.content.Context;

import com.pelrolio.tanzi.config.TanziConfig;

/**
 * The user as the older screens see it, kept in the current app's store (TanziConfig), so old and
 * new screens agree. userId is "0" when signed out (the store's token "0"); a flag is one entry of
 * the store's feature list ("interest" is the one the interest screens share).
 */
public class UserInfo {
    private static UserInfo sInstance;

    public String userId;
    public String avatarUrl;
    public String nickname;
    public boolean hasNewMessage;

    /** The user, read again from the store on each call. */
    public static synchronized UserInfo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserInfo();
        }
        TanziConfig config = TanziConfig.getInstance();
        sInstance.userId = "0".equals(config.token) ? "0" : String.valueOf(config.userId);
        sInstance.avatarUrl = config.avatar;
        sInstance.nickname = config.nickname;
        sInstance.hasNewMessage = config.hasMessage;
        return sInstance;
    }

    public boolean isFlagSet(String flag) {
        return TanziConfig.getInstance().hasFeature(flag);
    }

    public void setFlag(String flag) {
        TanziConfig.getInstance().saveFeature(flag);
    }

    /** Writes the user's name, avatar and message mark to the store. */
    public void save() {
        TanziConfig config = TanziConfig.getInstance();
        config.nickname = nickname;
        config.avatar = avatarUrl;
        config.hasMessage = hasNewMessage;
        config.save();
    }
}
