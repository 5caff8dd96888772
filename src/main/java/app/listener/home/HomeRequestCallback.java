package app.listener.home;

import b.k.a.a.c.j;
import b.k.a.a.i.d_2;

import com.talnoria.lubanjob.activity.home.MyHomeFourActivity;

public class HomeRequestCallback implements d_2 {
    private final MyHomeFourActivity activity;

    public HomeRequestCallback(MyHomeFourActivity activity) {
        this.activity = activity;
    }

    /**
     * a() resets pageNo to 1 before reloading, so the list starts over from the first page.
     */
    @Override
    public void a(j refreshLayout) {
        activity.pageNo = 1;
        MyHomeFourActivity.reloadData(activity);
    }

    /**
     * b() reloads with pageNo left as it stands.
     */
    @Override
    public void b(j refreshLayout) {
        MyHomeFourActivity.reloadData(activity);
    }
}
