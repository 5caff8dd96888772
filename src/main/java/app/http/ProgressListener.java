/*
 * Receives progress for an OSS put request, with bytes sent and total, and ignores every update.
 */
package app.http;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public final class ProgressListener implements OSSProgressCallback<PutObjectRequest> {

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }
}
