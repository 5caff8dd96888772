/*
 * Converts dp to pixels using the system display density and rounds by adding 0.5 before
 * truncating. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
 */
package refresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dpToPx(float dpValue) {
        return (int) ((dpValue * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

}
