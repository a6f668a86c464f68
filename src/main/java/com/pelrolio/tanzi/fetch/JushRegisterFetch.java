/*
 * POSTs three values (an alias, a registration id and a tag) to the JpushRegister endpoint under
 * the Jalias, Jrid and Jtag names.
 */
package com.pelrolio.tanzi.fetch;

import com.aretha.net.HttpRequestMethod;
import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.http.Api;

public class JushRegisterFetch extends PostFetch {
    @FetchParameter(aliasName = "Jalias")
    public String jpushAlias;

    @FetchParameter(aliasName = "Jrid")
    public String jpushRegId;

    @FetchParameter(aliasName = "Jtag")
    public String jpushTag;

    /**
     * Restates the POST method that PostFetch already returns.
     */
    @Override
    public HttpRequestMethod getFetchMethod() {
        return HttpRequestMethod.POST;
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "JpushRegister");
    }
}
