// Stand-in for OkGo's Response (com.lzy.okgo.model.Response): the converted body handed to a callback.
package com.lzy.okgo.model;

/**
 * The converted body of a response; null when the request failed before a body was read.
 */
public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
