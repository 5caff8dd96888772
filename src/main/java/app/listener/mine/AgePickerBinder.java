/*
 * Fills in the custom layout of MyCVActivity's age picker. customLayout sets the bottom bar height
 * from JsonUtils, sets a fixed title, and wires the cancel and finish buttons to
 * activity.agePicker. The activity reference is held for the binder's lifetime and read on each
 * click.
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

public class AgePickerBinder  implements CustomListener {
    public final MyCVActivity activity;

    public AgePickerBinder(MyCVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View view) {
        final ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        final TextView tv_finish = view.findViewById(R.id.tv_finish);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RelativeLayout rl_bottoms = view.findViewById(R.id.rl_bottoms);
        // The layout params are changed and then set back on the view, so the new height is
        // applied.
        ViewGroup.LayoutParams layoutParams = rl_bottoms.getLayoutParams();
        // The bar height is set in code from JsonUtils.getPickerBarHeight, which overrides the
        // layout value.
        layoutParams.height = JsonUtils.getPickerBarHeight(MyCVActivity.getOwnerActivity(activity));
        rl_bottoms.setLayoutParams(layoutParams);
        // The title is fixed in code and not taken from the layout.
        tv_title.setText("选择年龄");
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agePicker is read when the button is tapped, not when the layout is bound, so
                // the activity must have assigned it by then.
                activity.agePicker.dismiss();
            }
        });
        //确定按钮
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish calls returnData() and then dismiss(). Cancel only calls dismiss(), so
                // returnData() runs from the finish button alone.
                activity.agePicker.returnData();
                activity.agePicker.dismiss();
            }
        });
    }
}
