/*
 * Callback told of each refresh state change, with the layout and both the old and the new
 * RefreshState.
 */
package refresh.layout.listener;

import refresh.layout.api.RefreshLayout;
import refresh.layout.state.RefreshState;

public interface OnStateChangedListener {
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
