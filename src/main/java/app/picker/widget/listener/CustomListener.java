/*
 * Callback a picker runs on its inflated layout during construction.
 */
package app.picker.widget.listener;

import android.view.View;

/**
 * Sets up a picker's own layout (its buttons and bar) once it is inflated.
 */
public interface CustomListener {
    void customLayout(View view);
}
