package app.ui.decoration;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemDecoration that allows you to add spacing to RecyclerView.
 *
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * HORIZONTAL puts the gap on the right. Any other value puts it on the bottom.
     */
    public int orientation;
    public boolean includeLastItem;
    public boolean edgeOffsets;

    public int spacing;
    /**
     * Keyed by adapter view type. Once any provider is added, the plain spacing field is ignored.
     */
    public final SparseArray<SpacingProvider> providers = new SparseArray<>();
    /**
     * Constructor, creates a SpacingItemDecoration with the given orientation.
     *
     * @param orientation to use for spacing. Use either RecyclerView.HORIZONTAL or
     *                    RecyclerView.VERTICAL.
     */
    public SpacingItemDecoration(int orientation) {
        super();
        this.orientation = orientation;
        this.includeLastItem = true;
        this.edgeOffsets = true;
    }

    /**
     * With providers registered, a view type that has no provider gets 0 spacing.
     */
    public final int getItemSpacing(RecyclerView rv, View view) {
        if (providers.size() == 0) {
            return spacing;
        } else {
            int position = rv.getChildAdapterPosition(view);
            int viewType = rv.getAdapter().getItemViewType(position);

            SpacingProvider spacingProvider = providers.get(viewType);
            int spacing = 0;

            if (spacingProvider != null) {
                spacing = spacingProvider.getSpacing(rv, position);
            }

            return spacing;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);

        final int spacing = getItemSpacing(parent, view);

        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.right = spacing;
        } else {
            outRect.bottom = spacing;
        }

        // With edge offsets, the first item also gets a leading gap and both cross-axis sides get
        // the same spacing. For example, vertical with spacing 8 gives the first item top 8, left
        // 8, right 8 and bottom 8, and later items top 0.
        if (edgeOffsets) {
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.left = (itemPosition == 0) ? outRect.right : 0;
                outRect.top = outRect.bottom = outRect.right;
            } else {
                outRect.top = (itemPosition == 0) ? outRect.bottom : 0;
                outRect.left = outRect.right = outRect.bottom;
            }
        }

        // This runs after the edge step, so it zeroes only the trailing gap of the last item. Its
        // cross-axis sides keep their spacing.
        if (itemPosition == parent.getAdapter().getItemCount() - 1 && !includeLastItem) {
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect. right = 0;
            } else {
                outRect.bottom  = 0;
            }
        }
    }

    public interface SpacingProvider {
        /**
         * Apply spacing by item position.
         * <p>
         * For vertical, spacing applied to bottom, for horizontal, spacing applied to right.
         *
         * @param parent View.
         * @param itemPosition Position of item in dataset.
         * @return Spacing in pixels.
         */
        int getSpacing(RecyclerView parent, int itemPosition);
    }
}
