/*
 * Refreshes the settings page through the activity held by the callback. It recomputes the cache
 * size with CacheManager, shows it in tv_huancun, toasts success and dismisses cpd_clear. Because
 * it sets view text, it has to run on the UI thread.
 */
package app.listener.mine;

import app.util.CacheManager;

import com.talnoria.lubanjob.activity.mine.MySettingActivity;

public class ClearCacheTask implements Runnable {
    private final MySettingActivity.ClearCacheCallback owner;

    public ClearCacheTask(MySettingActivity.ClearCacheCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.tv_huancun.setText(CacheManager.getInstance().getCacheSize(owner.activity));
        owner.activity.showToast("清除成功");
        owner.activity.cpd_clear.dismiss();
    }
}
