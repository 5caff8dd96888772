/*
 * Abstract receiver for a map of persistent entries by name.
 */
package app.util.callback;

import java.util.Map;

/**
 * Receives the persistent entries, keyed by name.
 */
public abstract class BaseCallback {
    public abstract void onEntries(Map<String, CallbackEntry> persistent);
}
