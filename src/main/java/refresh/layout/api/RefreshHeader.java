package refresh.layout.api;

/**
 * The view shown above the content while it is pulled down.
 */
public interface RefreshHeader {
}
