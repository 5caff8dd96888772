/*
 * An animation interpolator built on a piecewise curve evaluated at eight times the input. Static
 * constants scale it so that an input of 1 maps to 1.
 */
package refresh.layout.util;

import android.view.animation.Interpolator;

import common.math.MathUtils;

public class ExponentialInterpolator implements Interpolator {

    public static final float normalization;
    public static final float offset;

    // Scales the curve so that it reaches 1 at x = 1
    static {
        normalization = 1f / curve(1f);
        offset = 1f - normalization * curve(1f);
    }

    public static float curve(float x) {
        x *= 8f;
        // After scaling, values below 1 use this branch, which means raw inputs under 0.125.
        if (x < 1) {
            // f(x) = x - (1 - e^(-x))
            return x - (1 - (float) Math.exp(-x));
        } else {
            return MathUtils.blend(1f, (float) Math.exp(1 - x),
                    0.63212055F, 0.36787945F);
        }
    }

    @Override
    public float getInterpolation(float x) {
        x = normalization * curve(x);
        // offset is 1 minus normalization times curve(1), which is 0 up to float rounding, so
        // positive results are essentially the scaled curve. Zero and negative results get no
        // offset.
        return (x > 0) ? x + offset : x;
    }
}
