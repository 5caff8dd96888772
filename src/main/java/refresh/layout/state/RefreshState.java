/*
 * The states of a refresh layout. None means no refresh or load-more is running, which is the
 * state that AppHost.pullWhileDown waits for.
 */
package refresh.layout.state;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
