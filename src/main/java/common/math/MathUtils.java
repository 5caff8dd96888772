/*
 * A stateless float helper; for example, blend(3, 1, 0.5f, 2) gives 2 + (3 - 1) * 0.5 = 3.
 */
package common.math;

public class MathUtils {

    /**
     * (from - to) scaled and moved: blend(1, e, s, o) gives o + (1 - e) * s.
     */
    public static float blend(float from, float to, float scale, float offset) {
        return offset + (from - to) * scale;
    }
}
