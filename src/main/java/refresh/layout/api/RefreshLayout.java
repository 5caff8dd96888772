package refresh.layout.api;

/**
 * A layout that refreshes its content on a pull and loads more of it at the end of the list.
 */
public interface RefreshLayout {
}
