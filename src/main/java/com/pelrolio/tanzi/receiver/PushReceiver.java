/*
 * Opens the right screen when the user taps a push notification delivered through JPush. onReceive
 * acts only on the notification-opened broadcast, parses the extra JSON payload and picks a
 * target. A payload whose "type" equals the message type opens the message center, or the login
 * screen when signed out. Every other payload opens the article detail page for its "url" value.
 * Payloads with no usable url, or JSON that fails to parse, open nothing.
 */
package com.pelrolio.tanzi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.pelrolio.library.util.Logger;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.InfoCenterActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {

    /**
     * 解析推送json，获取文章URL
     */
    private String getPushUrl(JSONObject json) {

        // Returns null when the key is missing or reading it throws, so callers must check for
        // null or empty before using it.
        String url = null;
        try {
            if (json.has("url"))
                url = json.getString("url");
            else {
                Logger.log("PushReceiver", "push url not found!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 打开消息中心
     */
    private void openInfoCenter(Context context) {

        Intent intent = new Intent();
        // Only a token of exactly "0" (signed out) sends the user to the login screen. Any other
        // value, null included, opens the message center.
        if (!TextUtils.equals(TanziConfig.getInstance().token, "0"))
            intent.setClass(context, InfoCenterActivity.class);
        else
            intent.setClass(context, LoginActivity.class);

        // These extras are set whichever screen was chosen, so the login screen receives them too.
        intent.putExtra("FromJpush",true);
        intent.putExtra(InfoCenterActivity.INFO_CENTER, C.InfoCenter.NOTICE);
        // Needed because the context comes from a broadcast receiver, not an activity, and Android
        // rejects starting an activity from such a context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开文章详情
     */
    private void openDetailPage(String url, Context context) {

        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("FromJpush", true);
        intent.putExtra(DetailActivity.URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Every other broadcast delivered to this receiver is ignored.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            JSONObject json;
            try {
                String pushData = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                json = new JSONObject(pushData);
                Log.d("PushReceiver", "Received push json data" + ":" + json.toString());

                if (json.has("type")) {
                    // A "type" that is present but not an integer makes getInt throw
                    // JSONException, which the outer catch swallows, so nothing opens.
                    Integer type = json.getInt("type");
                    switch (type) {
                        case C.PushType.MESSAGE:
                            openInfoCenter(context);
                            break;
                        default:
                            String url = getPushUrl(json);
                            if (!TextUtils.isEmpty(url)) {
                                openDetailPage(url, context);
                            }
                            break;
                    }
                } else {
                    // Without a "type" the payload is treated as an article push.
                    String url = getPushUrl(json);
                    if (!TextUtils.isEmpty(url)) {
                        openDetailPage(url, context);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
