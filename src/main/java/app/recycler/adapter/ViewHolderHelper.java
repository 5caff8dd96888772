/*
 * Caches row child views by id so repeated binds skip findViewById.
 */
package app.recycler.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's views by id, each looked up once.
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {

    public final SparseArray<View> views = new SparseArray<>();

    public ViewHolderHelper(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null and is looked up again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
