/*
 * Bound to the sex picker through the picker config's customListener, so customLayout runs once,
 * inside the picker's constructor, on the freshly inflated layout. The layout must hold iv_cancel,
 * tv_finish and rl_bottoms, or the lookups return null and the calls that follow throw.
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

/**
 * Sets up the sex picker's custom layout: the bottom bar height, a cancel icon and a finish
 * button.
 */
public class SexPickerBinder implements CustomListener {
    public final MyCVActivity activity;

    public SexPickerBinder(MyCVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View view) {
        final ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        final TextView tv_finish = view.findViewById(R.id.tv_finish);
        RelativeLayout rl_bottoms = view.findViewById(R.id.rl_bottoms);
        ViewGroup.LayoutParams layoutParams = rl_bottoms.getLayoutParams();
        // The bar height comes from JsonUtils.getPickerBarHeight, so it is set in code and the
        // layout's own value is replaced.
        layoutParams.height = JsonUtils.getPickerBarHeight(MyCVActivity.getHostActivity(activity));
        // Setting the params back triggers a new layout; changing the height field alone would not
        // be applied.
        rl_bottoms.setLayoutParams(layoutParams);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity.sexPicker is read at click time, not at setup: when customLayout runs
                // the picker is still being constructed, so it must be assigned on the activity
                // before any button is tapped.
                activity.sexPicker.dismiss();
            }
        });
        //确定按钮
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish calls returnData() and then dismiss(). Cancel only calls dismiss(), so
                // returnData() runs from the finish button alone.
                activity.sexPicker.returnData();
                activity.sexPicker.dismiss();
            }
        });
    }
}
