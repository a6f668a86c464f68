/*
 * Builds the Logout endpoint URL; the request carries no fields of its own.
 */
package com.pelrolio.tanzi.fetch;

import com.aretha.net.loader.util.Fetch;
import com.pelrolio.tanzi.http.Api;

public class LogoutFetch extends Fetch {
    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s", "Logout");
    }
}
