/*
 * Fills in the custom layout of MyCVActivity's year picker. It sets the bottom bar height from
 * JsonUtils on the view rl_bottoms_time and wires finish and cancel to activity.yearPicker. Unlike
 * the age picker binder it sets no title.
 */
package app.listener.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.picker.widget.listener.CustomListener;

import app.common.JsonUtils;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.activity.mine.MyCVActivity;

public class TimePickerBinder implements CustomListener {
    public final MyCVActivity activity;

    public TimePickerBinder(MyCVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        TextView tv_finish = v.findViewById(R.id.tv_finish);
        ImageView iv_cancel = v.findViewById(R.id.iv_cancel);
        RelativeLayout rl_bottoms = v.findViewById(R.id.rl_bottoms_time);
        ViewGroup.LayoutParams layoutParams = rl_bottoms.getLayoutParams();
        // The height from JsonUtils overrides the layout's value; the params are set back so the
        // change is applied.
        layoutParams.height = JsonUtils.getPickerBarHeight(MyCVActivity.getContextActivity(activity));
        rl_bottoms.setLayoutParams(layoutParams);
        // yearPicker is read on each tap, so the activity must have created it before the user
        // taps either button.
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish calls returnData() and then dismiss(). Cancel below only calls dismiss().
                activity.yearPicker.returnData();
                activity.yearPicker.dismiss();
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.yearPicker.dismiss();
            }
        });
    }
}
