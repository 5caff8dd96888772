/*
 * Opens a banner's jump address in a view-action activity when its slide is tapped. It reads the
 * banners list held by the given HomeFragment, so that list must be filled before any click
 * arrives. Slides with an empty address do nothing.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.youth.banner.listener.OnBannerListener;

public class BannerClickListener implements OnBannerListener {
    public final HomeFragment home;

    @Override
    public void OnBannerClick(int position) {
        if(!TextUtils.isEmpty(this.home.banners.get(position).getJumpUrl())){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);//设置intent的动作为view
            intent.setData(Uri.parse(this.home.banners.get(position).getJumpUrl()));//设置intent的data
            this.home.startActivity(intent);//启动一个新的Activity
        }
    }

    public BannerClickListener(HomeFragment home) {
        super();
        this.home = home;
    }
}
