/*
 * Converts a dimension resource to whole pixels using the app context.
 */
package app.util;

import app.common.JsonUtils;

public class DensityUtil {
	public static float density;

	public static int dimenToPx(int resource) {
		float dimen = JsonUtils.appContext.getResources().getDimension(resource);

		if (density == 0) density = JsonUtils.appContext.getResources().getDisplayMetrics().density;
		// getDimension already gives pixels, so this divides by the cached density, re-multiplies
		// by the current one and adds 0.5 to round: 48px at density 3 gives 48.
		float dp = dimen / density;
		try {
			float scale = JsonUtils.appContext.getResources().getDisplayMetrics().density;
			float v = dp * scale + 0.5f;
			return (int) v;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;

	}
}
