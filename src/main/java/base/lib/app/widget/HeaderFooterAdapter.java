/*
 * Wraps another adapter and shows headerViews before its rows, shifting every position by the
 * header count. Each header's SparseArray key doubles as its view type, which is how
 * onCreateViewHolder tells a header from a wrapped row.
 */
package base.lib.app.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts header views in front of another adapter's rows. Each header has its own view type, the
 * key it is stored under.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header keys start far above any view type the wrapped adapters use.
     */
    public static int nextHeaderKey = 100000;

    public final SparseArray<View> headerViews = new SparseArray<>();
    public final RecyclerView.Adapter adapter;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Nothing here needs the list it is attached to.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return headerViews.keyAt(position);
        }
        // Example: with 2 headers, position 5 is wrapped row 3.
        return adapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View headerView = headerViews.get(viewType);
        if (headerView == null) {
            // Any view type that is not a header key goes to the wrapped adapter, so its types
            // must never equal a key.
            return adapter.onCreateViewHolder(parent, viewType);
        }
        if (headerView.getLayoutParams() == null) {
            // Gives a header full width and its own height when it carries no params.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(headerView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers are fixed views and need no binding.
        if (position >= headerViews.size()) {
            adapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    public interface OnItemClickListener {
    }

    public interface OnItemLongClickListener {
    }
}
