/*
 * Reduces the picked date to its year number and writes it as text into the activity's year view.
 */
package app.listener.mine;

import android.view.View;

import app.picker.widget.listener.OnTimeSelectListener;

import com.talnoria.lubanjob.activity.mine.MyCVActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * The year picker's callback: puts the chosen year into the CV's year field.
 */
public class CvYearPickerListener implements OnTimeSelectListener {
    public final MyCVActivity activity;

    public CvYearPickerListener(MyCVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // getInstance uses the default time zone, so the year is the one the device sees for that
        // instant; month and day are discarded.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        activity.yearView.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }
}
