package app.listener.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c.a.h.a_2;

import b.f.a.a.s.c_2;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.activity.mine.MyCVActivity;

/**
 * Sets up the sex picker's custom layout: the bottom bar height, a cancel icon and a finish
 * button.
 */
public class BottomPickerBinder implements a_2 {
    public final MyCVActivity activity;

    public BottomPickerBinder(MyCVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        final ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        final TextView tv_finish = (TextView) view.findViewById(R.id.tv_finish);
        RelativeLayout rl_bottoms = (RelativeLayout) view.findViewById(R.id.rl_bottoms);
        ViewGroup.LayoutParams layoutParams = rl_bottoms.getLayoutParams();
        // The bar height comes from c_2.a, so it is set in code and the layout's own value is
        // replaced.
        layoutParams.height = c_2.a(MyCVActivity.getHostActivity(activity));
        rl_bottoms.setLayoutParams(layoutParams);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.sexPicker.a();
            }
        });
        //确定按钮
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish calls h() and then a(). Cancel only calls a(), so h() runs from the
                // finish button alone.
                activity.sexPicker.h();
                activity.sexPicker.a();
            }
        });
    }
}
