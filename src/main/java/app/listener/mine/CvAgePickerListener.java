/*
 * Options picker callback for the CV screen that copies the chosen age string into its age view.
 */
package app.listener.mine;

import android.view.View;

import app.picker.widget.listener.OnOptionsSelectListener;

import com.talnoria.lubanjob.activity.mine.MyCVActivity;

/**
 * Puts the chosen age into the age field.
 */
public class CvAgePickerListener implements OnOptionsSelectListener {
    public final MyCVActivity activity;

    public CvAgePickerListener(MyCVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        // option1 must be a valid index into ageList. option2 and option3 are ignored.
        String age = activity.ageList.get(option1);
        // Example: with ageList ["18","19","20"] and option1 2, the field shows 20.
        activity.ageView.setText(age);
    }
}
