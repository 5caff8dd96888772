package refresh.layout.api;

/**
 * The view shown below the content while more of it loads.
 */
public interface RefreshFooter {
}
