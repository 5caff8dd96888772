/*
 * HTTP callback for saving the CV in MyCVActivity. Success hides the loading popup, shows an alert
 * and closes the screen; error and completion hand their strings to MyCVActivity's static message
 * helpers.
 */
package app.listener.mine;

import app.http.HttpCallback;

import com.talnoria.lubanjob.activity.mine.MyCVActivity;

public class CvSaveListener implements HttpCallback {
    public final MyCVActivity activity;

    public CvSaveListener(MyCVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        MyCVActivity.showAlert(activity, "保存成功");
        activity.finishWithTransition();
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
     MyCVActivity.showMessage(activity,errorMsg);
    }


    @Override
    public void onComplete(String result) {
      MyCVActivity.showNotice(activity,result);
    }
}
