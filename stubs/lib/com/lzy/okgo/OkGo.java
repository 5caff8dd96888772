// Stand-in for OkGo's entry point (com.lzy.okgo.OkGo): a singleton holding one shared OkHttpClient
// and the common headers, and the factory of GET and POST requests.
package com.lzy.okgo;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Holds the shared client and the headers sent with every request.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    public final OkHttpClient client = new OkHttpClient();
    public final HttpHeaders commonHeaders = new HttpHeaders();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Needs nothing from the context; may be called many times.
     */
    public OkGo init(Context context) {
        return this;
    }

    /**
     * Adds the headers to every later request; a value replaces the earlier one of the same key.
     */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headers.putAll(headers.headers);
        return this;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
