/*
 * Options picker callback for the CV screen that copies the chosen sex string into its sex view.
 */
package app.listener.mine;

import android.view.View;

import app.picker.widget.listener.OnOptionsSelectListener;

import com.talnoria.lubanjob.activity.mine.MyCVActivity;

/**
 * Puts the chosen sex into the sex field.
 */
public class CvSexPickerListener implements OnOptionsSelectListener {
    public final MyCVActivity activity;

    @Override
    public void onOptionsSelect(int option1, int option2, int options3, View v) {
        // option1 must be a valid index into sexList. option2 and options3 are ignored.
        String sex = activity.sexList.get(option1);
        // Example: with two entries in sexList, option1 1 shows the second entry.
        activity.sexView.setText(sex);
    }

    public CvSexPickerListener(MyCVActivity activity) {
        this.activity = activity;
    }
}
