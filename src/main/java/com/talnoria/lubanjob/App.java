/*
 * Runs once per process, before any activity is created. It fills the two static JsonUtils context
 * fields, initialises the shared ApiClient singleton with this application, and then applies its
 * auth header.
 */
package com.talnoria.lubanjob;

import android.app.Application;

import app.common.JsonUtils;
import app.http.ApiClient;

/**
 * Sets up the app context that the helpers read, the HTTP client, and the stored token's header.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JsonUtils.appContext = this;
        JsonUtils.application = this;
        ApiClient.getInstance().init(this);
        ApiClient.getInstance().setAuthHeader();
    }
}
