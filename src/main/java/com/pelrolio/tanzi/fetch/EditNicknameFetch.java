package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;

public class EditNicknameFetch extends PostFetch {
    @FetchParameter(aliasName = "Nickname")
    public String Nickname;

    public EditNicknameFetch(Context mApp, String mNickname) {
        Nickname = mNickname;
    }

    @Override
    public String getUrl() {
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                "UserInfo");
    }
}
