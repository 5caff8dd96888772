/*
 * Attribute id arrays for obtainStyledAttributes; a view reads index i as the i-th entry, e.g. 0
 * leftIcon and 9 title, so entries must not be reordered.
 */
package base.lib.app;

import com.talnoria.lubanjob.R;

/**
 * Attribute sets read by the custom views, in the order of the indices the views read.
 */
public class Styleable {

    public static final int[] HeaderView = {
            R.attr.leftIcon, R.attr.rightIcon, R.attr.topVisible, R.attr.leftIconVisible,
            R.attr.rightIconVisible, R.attr.rightTextVisible, R.attr.leftText, R.attr.leftTextVisible,
            R.attr.rightText, R.attr.title
    };
}
