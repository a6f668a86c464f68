package com.pelrolio.tanzi.fetch;

import com.aretha.net.loader.util.Fetch;

public class LogoutFetch extends Fetch {
    @Override
    public String getUrl() {
        return String.format("http://mobile.newsapp.example/wap/api/%s", "Logout");
    }
}
