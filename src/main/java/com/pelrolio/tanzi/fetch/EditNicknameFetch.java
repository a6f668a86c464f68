/*
 * POSTs a new nickname, passed to the constructor, to the UserInfo endpoint under the Nickname
 * alias.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.http.Api;

public class EditNicknameFetch extends PostFetch {
    @FetchParameter(aliasName = "Nickname")
    public String Nickname;

    public EditNicknameFetch(Context mApp, String mNickname) {
        Nickname = mNickname;
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "UserInfo");
    }
}
