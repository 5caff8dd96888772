/*
 * Shows a list's string forms on a single non-wrapping NumberPicker and reports the wheel value,
 * which is the list index.
 */
package app.picker.widget.view;

import android.widget.NumberPicker;

import app.picker.widget.config.PickerConfig;

import com.talnoria.lubanjob.R;

import java.util.List;

/**
 * One wheel of options; returnData reports the index of the one chosen.
 */
public class OptionsPicker<T> extends BasePicker {

    public final NumberPicker optionsWheel;

    public OptionsPicker(PickerConfig config) {
        super(config);
        optionsWheel = contentView.findViewById(R.id.options1);
        optionsWheel.setWrapSelectorWheel(false);
    }

    public void setOptions(List<T> options) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        // Labels are cleared before the range changes, so the old array is never checked against
        // the new range. The list must not be empty, because its size minus one becomes the
        // maximum.
        optionsWheel.setDisplayedValues(null);
        optionsWheel.setMinValue(0);
        optionsWheel.setMaxValue(labels.length - 1);
        optionsWheel.setDisplayedValues(labels);
        optionsWheel.setValue(config.selectedOption);
    }

    @Override
    public void returnData() {
        if (config.optionsSelectListener != null) {
            // option2 and option3 are always 0.
            config.optionsSelectListener.onOptionsSelect(optionsWheel.getValue(), 0, 0, optionsWheel);
        }
    }
}
