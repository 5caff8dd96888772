/*
 * Joins the refresh and load-more callbacks into one type that a listener implements once.
 */
package refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
