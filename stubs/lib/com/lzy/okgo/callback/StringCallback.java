// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback.StringCallback): a callback whose body
// is the response text.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

/**
 * A callback that reads the body as a string.
 */
public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body() == null ? null : response.body().string();
    }

    @Override
    public abstract void onSuccess(Response<String> response);

    @Override
    public void onError(Response<String> response) {
    }
}
