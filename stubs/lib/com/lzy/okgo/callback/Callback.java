// Stand-in for OkGo's Callback (com.lzy.okgo.callback.Callback): converts an OkHttp response and
// receives the result on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

/**
 * Receives the outcome of a request on the main thread.
 */
public interface Callback<T> {

    /**
     * Reads the body of the response (called on the network thread).
     */
    T convertResponse(okhttp3.Response response) throws IOException;

    /**
     * A 2xx response.
     */
    void onSuccess(Response<T> response);

    /**
     * A non-2xx response, or a failure with a null body.
     */
    void onError(Response<T> response);
}
