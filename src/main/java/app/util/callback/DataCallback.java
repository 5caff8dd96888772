/*
 * Callback taking a topic, a droppable flag and a message.
 */
package app.util.callback;

/**
 * Receives a message with its topic and whether it may be dropped.
 */
public interface DataCallback {
    void onData(String topic, boolean droppable, ResultInfo msg);
}
