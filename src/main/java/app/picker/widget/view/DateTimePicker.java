/*
 * FIELDS, WHEEL_IDS and the wheels array share one order, so index i names one Calendar field, its
 * wheel view and its config flag and label. The constructor seeds every wheel, hidden or not, from
 * selectedDate. returnData copies selectedDate and overwrites only the shown fields, so hidden
 * fields keep their seeded values.
 */
package app.picker.widget.view;

import android.view.View;
import android.widget.NumberPicker;

import app.picker.widget.config.PickerConfig;

import com.talnoria.lubanjob.R;

import java.util.Calendar;

/**
 * A wheel for each field that fieldTypes turns on (year, month, day, hour, minute, second), the
 * years running from startDate to endDate; returnData reports the chosen date.
 */
public class DateTimePicker extends BasePicker {

    public static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    public static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};

    public final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public DateTimePicker(PickerConfig config) {
        super(config);
        String[] labels = {config.yearLabel, config.monthLabel, config.dayLabel,
                config.hourLabel, config.minuteLabel, config.secondLabel};
        Calendar selected = config.selectedDate;
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = contentView.findViewById(WHEEL_IDS[i]);
            wheels[i] = wheel;
            wheel.setVisibility(config.fieldTypes[i] ? View.VISIBLE : View.GONE);
            // Example: value 5 with label "h" shows "5h"; a null label shows just "5".
            final String label = labels[i] == null ? "" : labels[i];
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            if (FIELDS[i] == Calendar.YEAR) {
                wheel.setMinValue(config.startDate.get(Calendar.YEAR));
                wheel.setMaxValue(config.endDate.get(Calendar.YEAR));
            } else {
                // Calendar.MONTH counts from 0, so months are shifted by one for display: January,
                // 0, shows as 1. The other ranges come from selectedDate's own month, e.g. days 1
                // to 30 when it lies in April, and are fixed when the picker is built.
                wheel.setMinValue(selected.getActualMinimum(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                wheel.setMaxValue(selected.getActualMaximum(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
            wheel.setValue(selected.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
    }

    @Override
    public void returnData() {
        // Cloned so the config's selectedDate is left unchanged.
        Calendar chosen = (Calendar) config.selectedDate.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (config.fieldTypes[i]) {
                // Undoes the display shift: month wheel 12 sets Calendar.MONTH to 11.
                chosen.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        if (config.timeSelectListener != null) {
            config.timeSelectListener.onTimeSelect(chosen.getTime(), wheels[0]);
        }
    }
}
