// Stand-in for OkGo's HttpHeaders (com.lzy.okgo.model.HttpHeaders): an ordered map of header names to values.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Header names and values, in the order they were put.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    /**
     * Sets the header; a null value is sent as an empty one.
     */
    public void put(String key, String value) {
        headers.put(key, value == null ? "" : value);
    }
}
