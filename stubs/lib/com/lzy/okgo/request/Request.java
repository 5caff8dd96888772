// Stand-in for the shared part of OkGo's request builders: builds an OkHttp request with the
// common headers and enqueues it, delivering the outcome on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * A request to one URL; R is the concrete builder type returned by the setters.
 */
public abstract class Request<T, R extends Request<T, R>> {

    public final String url;
    public Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * The method of this request ("GET", "POST").
     */
    protected abstract String method();

    /**
     * The body to send, or null for none.
     */
    protected abstract RequestBody body();

    /**
     * Enqueues the request on the shared client; the callback runs on the main thread.
     */
    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : OkGo.getInstance().commonHeaders.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        builder.method(method(), body());
        OkGo.getInstance().client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response closing = response) {
                    T body = callback.convertResponse(closing);
                    deliver(callback, closing.isSuccessful(), body);
                } catch (IOException e) {
                    deliver(callback, false, null);
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final boolean success, T body) {
        final Response<T> response = new Response<>(body);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
