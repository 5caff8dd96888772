/*
 * A plain holder of public fields that callers fill in before passing it to a picker constructor,
 * which reads it at once and again on show, dismiss and returnData.
 */
package app.picker.widget.config;

import android.content.Context;

import app.picker.widget.listener.CustomListener;
import app.picker.widget.listener.OnOptionsSelectListener;
import app.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What a picker shows and whom it tells. Options pickers read the option fields, time pickers
 * the date fields.
 */
public class PickerConfig {

    /**
     * Must be an Activity: BasePicker.show casts it to find the content view.
     */
    public Context context;
    /**
     * The picker's own layout: options1 (options) or year..second (time) and the bar that
     * customListener sets up.
     */
    public int layoutRes;
    public CustomListener customListener;
    /**
     * False draws the picker over the bottom of the window; a dialog form is not drawn.
     */
    public boolean isDialog;
    /**
     * Whether a touch outside the picker closes it.
     */
    public boolean cancelable;
    public int backgroundColor;

    public OnOptionsSelectListener optionsSelectListener;
    /**
     * Index of the option the wheel starts on, applied each time setOptions runs.
     */
    public int selectedOption;

    public OnTimeSelectListener timeSelectListener;
    /**
     * Which of year, month, day, hour, minute and second are shown.
     */
    public boolean[] fieldTypes;
    /**
     * Appended after each wheel's value; a null label adds nothing.
     */
    public String yearLabel, monthLabel, dayLabel, hourLabel, minuteLabel, secondLabel;
    public boolean centerLabel;
    /**
     * selectedDate must be set for time pickers because it seeds every wheel and returnData copies
     * it; startDate and endDate give only the year range.
     */
    public Calendar selectedDate, startDate, endDate;

    /**
     * The type its callers pass (1 options, 2 time) is not kept: each picker reads its own fields.
     */
    public PickerConfig(int type) {
    }
}
