/*
 * Measures and clears the Glide image cache. getCacheSize sums file lengths recursively under
 * image_manager_disk_cache in the internal cache dir and formats the total with formatSize.
 * clearAllCache clears Glide's memory cache on the main thread and deletes the folder of that name
 * under the external cache dir. It then clears Glide's disk cache off the main thread, handing
 * callback to DiskCacheClearTask when it has to start a thread.
 */
package app.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    public static CacheManager instance;
    public static CacheManager getInstance(){
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * Picks the first unit whose value is below 1024 and rounds half-up to two places, e.g. 1536
     * bytes → 1.5 KB → "1.50KB"; anything under 1 KB still shows KB, e.g. 512 → "0.50KB".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            // TB is the last unit, so sizes of 1024 TB or more stay in TB.
            BigDecimal result = new BigDecimal(teraBytes);
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }

    public final long getFolderSize(File file) {
        long size = 0;
        try {
            // 获得当前文件夹内的所有文件和文件夹
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果是子文件夹，调用自身函数
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    // 累加文件大小
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    public String getCacheSize(Context context) {
        String sizeString = "";
        try {
            // Gives an empty string only if something throws; a missing folder gives "0.00KB".
            File cacheFolder = new File(context.getCacheDir() + "/image_manager_disk_cache");
            long cacheSize = getFolderSize(cacheFolder);
            sizeString = formatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sizeString;
    }
    /**
     * Children are always deleted with deleteSameFolder true, so only the top folder is kept when
     * it is false. A folder is deleted only once empty, so one undeletable file keeps all its
     * ancestors. An empty or null path does nothing.
     */
    public final void deleteFolder(String folderPath, boolean deleteSameFolder) {
        if (!TextUtils.isEmpty(folderPath)) {
            try {
                File file = new File(folderPath);
                if (file.isDirectory()) {
                    File[] fileList = file.listFiles();
                    for (File aFileList : fileList) {
                        deleteFolder(aFileList.getAbsolutePath(), true);
                    }
                }
                if (deleteSameFolder) {
                    if ((!file.isDirectory()) || (file.listFiles().length == 0)) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Has no methods; DiskCacheClearTask casts it to MySettingActivity.ClearCacheCallback, so only
     * that type works on the threaded path.
     */
    public interface ClearCallback {
    }
    public void clearAllCache(Context context, ClearCallback callback) {
        try {
            // Glide's clearMemory must run on the main thread, so when called off it the memory
            // cache is left alone.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deleteFolder(context.getExternalCacheDir()+("/image_manager_disk_cache"), true);
        try {
            // Glide's clearDiskCache must not run on the main thread. Only the threaded path
            // passes callback on, so callback is not used when this is called off the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // 在主线程中通过子线程调用clearDiskCache方法
                new Thread(new DiskCacheClearTask(this,context,callback)).start();
            }
            else {
                // 在子线程中直接调用clearDiskCache方法
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
