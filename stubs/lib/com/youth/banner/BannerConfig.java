// Stand-in for Banner 1.4's BannerConfig (com.youth.banner.BannerConfig): the names of the style
// and indicator position values that the home page passes to its Banner.
package com.youth.banner;

/**
 * Holds only two of the library's constants.
 */
public class BannerConfig {
    /** A dot for each page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** The indicator in the middle of the bottom edge. */
    public static final int CENTER = 6;
}
