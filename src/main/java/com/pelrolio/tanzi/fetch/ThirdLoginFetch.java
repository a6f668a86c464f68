package com.pelrolio.tanzi.fetch;

import com.pelrolio.tanzi.http.Api;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;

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
