/*
 * Builds the URL for one page of the GetUserCollection list at ten items per page, so page 3 gives
 * "GetUserCollection/3/10".
 */
package com.pelrolio.tanzi.fetch;

import com.pelrolio.tanzi.http.Api;

public class FavoriteFetch extends PagingFetch {
    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                String.format("GetUserCollection/%s/%s", getCurrentPageNum(),
                        10));
    }
}
