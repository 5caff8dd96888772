package app.listener.mine;

import b.c.a.h.g;

import com.talnoria.lubanjob.activity.mine.MyCVActivity;

/**
 * Only keeps the activity. It declares no methods of its own.
 */
public class ActivityHolder implements g {
    public final MyCVActivity activity;

    public ActivityHolder(MyCVActivity activity) {
        this.activity = activity;
    }
}
