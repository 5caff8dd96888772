/*
 * Fills the home banner from the carousel response. It parses the "result" list into the
 * fragment's banners, copies each image address into bannerImages and restarts the slider. Parse
 * errors are only printed, and errors and completion are ignored.
 */
package app.home;

import app.common.JsonUtils;
import app.http.HttpCallback;

import com.talnoria.lubanjob.entity.LunboInfo;

import org.json.JSONException;

public class BannerDataCallback implements HttpCallback {
    public final HomeFragment home;

    @Override
    public void onSuccess(String response) {
        try {
            this.home.banners = JsonUtils.parseList(JsonUtils.getString(response, "result"), LunboInfo.class);
            // Image order follows banners, so one slide position indexes both lists alike.
            for (int i=0; i < this.home.banners.size();i++){
                this.home.bannerImages.add(this.home.banners.get(i).getImageUrl());
            }
            this.home.banner.setImages(this.home.bannerImages);
            this.home.banner.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String code, String msg) {

    }

    @Override
    public void onComplete(String result) {

    }

    public BannerDataCallback(HomeFragment home) {
        super();
        this.home = home;
    }
}
