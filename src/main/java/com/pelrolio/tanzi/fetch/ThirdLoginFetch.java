/*
 * POSTs a platform name with a uid, nickname and avatar to the ThirdLogin endpoint. The
 * constructor sets nothing, so the caller fills every field.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.http.Api;

public class ThirdLoginFetch extends PostFetch {
    @FetchParameter(aliasName = "Platform")
    public String platform;
    @FetchParameter(aliasName = "ThirdAvatar")
    public String avatar;
    @FetchParameter(aliasName = "ThirdNickname")
    public String nickname;
    @FetchParameter(aliasName = "ThirdUid")
    public String uid;

    public ThirdLoginFetch(Context application) {

    }


    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s","ThirdLogin");
    }
}
