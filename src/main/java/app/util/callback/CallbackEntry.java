package app.util.callback;

/**
 * One persistent entry handed to a BaseCallback.
 */
public class CallbackEntry {
}
