/*
 * Receives the chosen indices from an options picker and the reporting view.
 */
package app.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int option1, int option2, int option3, View v);
}
