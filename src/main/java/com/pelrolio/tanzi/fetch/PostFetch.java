/*
 * Package-private base that makes requests POST and carries an Action field of "post".
 */
package com.pelrolio.tanzi.fetch;

import com.aretha.net.HttpRequestMethod;
import com.aretha.net.loader.util.Fetch;

abstract class PostFetch extends Fetch {
    public String Action = "post";

    @Override
    public HttpRequestMethod getFetchMethod() {
        return HttpRequestMethod.POST;
    }
}
