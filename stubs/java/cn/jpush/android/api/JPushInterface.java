/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which no registry serves: the members the
 * app calls, with no push service behind them. It keeps the on/off state and the alias and tags in
 * memory and answers the tag callback with success.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean sStopped;
    private static String sAlias;
    private static Set<String> sTags;

    public static void init(Context context) {
        sStopped = false;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    /** Pause and resume of a screen: no push service to tell. */
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    /** No push service: no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        sAlias = alias;
        sTags = tags;
        callback.gotResult(0, sAlias, sTags);
    }
}
