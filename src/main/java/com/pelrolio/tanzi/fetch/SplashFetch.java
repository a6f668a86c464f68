/*
 * Builds the StartImage URL and always asks for the size code IMAGE_640_960, so the path ends in
 * "StartImage/1".
 */
package com.pelrolio.tanzi.fetch;

import com.aretha.net.loader.util.Fetch;
import com.pelrolio.tanzi.http.Api;

public class SplashFetch extends Fetch {
    public static final int IMAGE_640_784 = 0;
    public static final int IMAGE_640_960 = 1;
//todo 实际这样写不好，需根据真实的设备尺寸选择

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                String.format("StartImage/%s",IMAGE_640_960));
    }
}
