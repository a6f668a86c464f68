/*
 * Handles JPush broadcasts. When the user opens a notification, it reads the push's extra JSON
 * and, if that holds a non-empty "url", opens the detail page for it. When a registration ID
 * arrives, it only logs the ID. Any other action is ignored.
 */
package com.pelrolio.tanzi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.util.JsonUtil;
import com.pelrolio.tanzi.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// The action decides the branch: an opened notification goes to clickNotification, and a
		// registration ID only goes to the log.
		if (JPushInterface.ACTION_NOTIFICATION_OPENED
				.equals(intent.getAction())) {
			clickNotification(context, bundle);
		} else if (JPushInterface.ACTION_REGISTRATION_ID
				.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtil.i("极光服务器注册id：" + regId);
		}
	}

	private void clickNotification(Context context, Bundle bundle) {
		String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		LogUtil.i("极光推送的extra数据:\n" + JsonUtil.formatJson(extra));
		try {
			JSONObject extraJson = new JSONObject(extra);
			// A push with no "url" key, or with an empty value, opens nothing. An extra that is
			// not valid JSON ends in the catch below and is only logged.
			if (extraJson.has("url")) {
				String url = extraJson.getString("url");
				if (!TextUtils.isEmpty(url)) {
					startDetailActivity(url, context);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.e("极光推送的Extra数据解析异常", e);
		}
	}

	private void startDetailActivity(String url, Context context) {
		// A receiver's context is not an Activity, so the first intent needs
		// FLAG_ACTIVITY_NEW_TASK for the start to work. startActivities then places DetailActivity
		// on top of MainActivity.
		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Intent secondIntent = new Intent(context, DetailActivity.class);
		secondIntent.putExtra(DetailActivity.URL, url);
		// 这样启动是为了在用户点击返回时，返回一个MainActivity, 并且首页为MainActivity
		context.startActivities(new Intent[] { intent, secondIntent });
	}
}
