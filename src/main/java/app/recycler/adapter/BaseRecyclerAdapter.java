/*
 * Subclasses supply convert; the adapter inflates layoutId for every row, binds data.get(position)
 * through convert and wires one shared item listener. The list is held by reference: setData and
 * addAll change what is shown but never notify, so callers must call a notify method themselves.
 */
package app.recycler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows inflated from one layout over a list; convert binds each row. Clicks report the position
 * the RecyclerView sees, so a header in front of the rows counts.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {

    public List<T> data;
    public final int layoutId;
    /**
     * Read at click time, so it may be set or swapped after rows exist.
     */
    public ItemEvents.OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(List<T> data, int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolderHelper holder, T item, int position);

    public void setData(List<T> data) {
        this.data = data;
    }

    public void addAll(List<T> list) {
        data.addAll(list);
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ViewHolderHelper holder = new ViewHolderHelper(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position may be RecyclerView.NO_POSITION, -1, if the row is being
                    // removed when tapped.
                    onItemClickListener.onItemClick(v, holder, holder.getAbsoluteAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click returns false and is left for others to
                // handle.
                return onItemClickListener != null
                        && onItemClickListener.onItemLongClick(v, holder, holder.getAbsoluteAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but addAll and onBindViewHolder still need it set.
        return data == null ? 0 : data.size();
    }
}
