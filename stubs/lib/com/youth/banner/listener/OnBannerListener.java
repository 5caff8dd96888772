// Stand-in for Banner 1.4's OnBannerListener (com.youth.banner.listener.OnBannerListener): told which page was clicked.
package com.youth.banner.listener;

/**
 * Receives a click on a banner page, by its index in the image list.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
