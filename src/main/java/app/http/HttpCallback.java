/*
 * Outcome hooks that ApiClient and UploadCallback call with response strings.
 */
package app.http;

public interface HttpCallback {
    void onSuccess(String result);
    void onError(String code, String msg);
    void onComplete(String result);
}
