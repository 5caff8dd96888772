package app.listener.mine;

import android.view.View;

import b.c.a.h.e_2;

import com.talnoria.lubanjob.activity.mine.MyCVActivity;

/**
 * Puts the chosen age into the age field.
 */
public class OptionPickerTwoListener implements e_2 {
    public final MyCVActivity activity;

    public OptionPickerTwoListener(MyCVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int option1, int option2, int option3, View v) {
        // option1 must be a valid index into ageList. option2 and option3 are ignored.
        String age = activity.ageList.get(option1);
        activity.ageView.setText(age);
    }
}
