/*
 * Bridges an OSS upload's completion to an HttpCallback. On success it reports a public URL built
 * from a fixed bucket prefix plus imageName. On failure it calls onComplete with an empty string,
 * then logs whichever of the client and service exceptions is present.
 */
package app.http;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

public final class UploadCallback implements OSSCompletedCallback {

    public final HttpCallback callback;
    public final String imageName;

    public UploadCallback(HttpCallback callback, String imageName) {
        this.callback = callback;
        this.imageName = imageName;
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        // callback is told before any logging and must not be null here, unlike the null-tolerant
        // checks in ApiClient.
        callback.onComplete("");
        // 请求异常
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
            Log.e("异常信息", clientException.toString());
        }
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        // Request表示请求，result为请求的返回值
        callback.onSuccess("https://bucket.oss.example/Image/" + imageName);
    }
}
