/*
 * Package-private base whose requests go out as POST, with an Action field of "delete".
 */
package com.pelrolio.tanzi.fetch;

import com.aretha.net.HttpRequestMethod;
import com.aretha.net.loader.util.Fetch;

abstract class DeleteFetch extends Fetch {
    public String Action = "delete";

    /**
     * This is a POST, not an HTTP DELETE; the Action value is what marks the request as a delete.
     */
    @Override
    public HttpRequestMethod getFetchMethod() {
        return HttpRequestMethod.POST;
    }
}
