// Stand-in for OkGo's GetRequest (com.lzy.okgo.request.GetRequest): a GET with no body.
package com.lzy.okgo.request;

import okhttp3.RequestBody;

/**
 * A GET request.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "GET";
    }

    @Override
    protected RequestBody body() {
        return null;
    }
}
