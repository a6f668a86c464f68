package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.HttpRequestMethod;
import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.http.Api;

/**
 * Sends gender, nickname, age, income and education fields by POST to the addinfo endpoint. The
 * device, app, session and device-id values are also repeated in the URL query.
 */
public class UpdateUserInfoFetch extends AuthorizeFetch {


    public UpdateUserInfoFetch(Context context) {
        super(context);
    }

    @Override
    public HttpRequestMethod getFetchMethod() {
        return HttpRequestMethod.POST;
    }

    @Override
    public String getUrl() {
        // The query is built when getUrl is called, so session has to be set first, or it appears
        // as the text "null". With the defaults, the URL reads
        // "wap/api/api/addinfo?dt=android&dv=dzm&...".
        return String.format(Api.OLD_HOST + "wap/api/%s",
                String.format("api/addinfo?dt=%s&dv=%s&ctoken=%s&udid=%s", deviceType, appType, session, udid));
    }

    @FetchParameter(aliasName = "sex")
    public String gender;

    @FetchParameter(aliasName = "nickname")
    public String nickname;

    @FetchParameter(aliasName = "age")
    public String age;

    @FetchParameter(aliasName = "income")
    public String earning;

    @FetchParameter(aliasName = "edu")
    public String degree;
}
