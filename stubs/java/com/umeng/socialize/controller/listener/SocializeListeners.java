/*
 * Stand-in for the old Umeng social SDK (com.umeng.socialize, 4.x API: UMServiceFactory,
 * UMSocialService, SSO handlers), which no registry serves: the members the app calls, with no
 * sign-in service behind them.
 */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public interface SocializeListeners {

    interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }
}
