/*
 * Clears Glide's disk cache on the thread that runs it, then posts ClearCacheTask to the settings
 * activity's UI thread.
 */
package app.util;

import android.content.Context;

import app.listener.mine.ClearCacheTask;

import com.bumptech.glide.Glide;
import com.talnoria.lubanjob.activity.mine.MySettingActivity;

public class DiskCacheClearTask implements Runnable {

    public final Context context;
    public final CacheManager.ClearCallback callback;

    public DiskCacheClearTask(CacheManager cacheManager, Context context, CacheManager.ClearCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {

        // Runs before the UI step; callback must be a MySettingActivity.ClearCacheCallback with
        // its activity set, or the cast or the call throws.
        Glide.get(context).clearDiskCache();
        // 调用回调中的方法，在UI线程中运行
        ((MySettingActivity.ClearCacheCallback) callback).activity.runOnUiThread(new ClearCacheTask(((MySettingActivity.ClearCacheCallback) callback)));
    }
}
