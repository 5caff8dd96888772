package app.util.callback;

/**
 * A message handed to a DataCallback.
 */
public class ResultInfo {
}
