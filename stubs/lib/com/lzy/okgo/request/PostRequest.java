// Stand-in for OkGo's PostRequest (com.lzy.okgo.request.PostRequest): a POST of form parameters
// or of a given body.
package com.lzy.okgo.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * A POST request: the body set by upRequestBody, else the parameters as a form.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public final Map<String, String> params = new LinkedHashMap<>();
    public RequestBody requestBody;

    public PostRequest(String url) {
        super(url);
    }

    /**
     * Adds form parameters; a null value is sent empty.
     */
    public PostRequest<T> params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Read as Object: callers may pass raw maps whose values are not strings.
            Object key = entry.getKey();
            Object value = entry.getValue();
            this.params.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        return this;
    }

    /**
     * Sends the body as it is, instead of the form.
     */
    public PostRequest<T> upRequestBody(RequestBody body) {
        this.requestBody = body;
        return this;
    }

    @Override
    protected String method() {
        return "POST";
    }

    @Override
    protected RequestBody body() {
        if (requestBody != null) {
            return requestBody;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return form.build();
    }
}
