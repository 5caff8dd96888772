package app.base.lifecycle;

import android.app.Application;

/**
 * Interface to hold the ActivityLifecycleCallbacks
 */
public interface CallbackHolder {
    /**
     * Set the lifecycle callbacks.
     *
     * @param activityLifecycleCallbacks to set
     */
    void setLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks);
}
