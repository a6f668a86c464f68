/*
 * Shows the server's recommendation page in AgreementActivity's web page screen.
 */
package com.pelrolio.tanzi.ui.activity;

import android.os.Bundle;

import com.pelrolio.tanzi.http.Api;

/**
 * App推荐：服务器上的推荐网页，用协议页的网页界面显示
 */
public class RecommendActivity extends AgreementActivity {
    private static final String URL_PART = "recommend";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are set before super.onCreate, so they are already in the intent when the
        // parent's setup runs.
        getIntent().putExtra("title", "App推荐");
        getIntent().putExtra("url", Api.OFFICIAL_HOST + URL_PART);
        super.onCreate(savedInstanceState);
    }
}
