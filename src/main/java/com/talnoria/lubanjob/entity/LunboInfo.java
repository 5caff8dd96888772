/*
 * A plain data holder with public fields and getters; both values are URLs kept as strings and are
 * never parsed here.
 */
package com.talnoria.lubanjob.entity;

/**
 * One banner of the home carousel: its image and the page a click opens.
 */
public class LunboInfo {
    public String imageUrl;
    public String jumpUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
