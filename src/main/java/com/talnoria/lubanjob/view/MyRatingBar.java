/*
 * setStarNum passes an int straight to RatingBar.setRating, so ratings set this way are always
 * whole numbers. The two-argument constructor lets the view be inflated from XML.
 */
package com.talnoria.lubanjob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Shows a company's score as whole stars.
 */
public class MyRatingBar extends RatingBar {

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarNum(int starNum) {
        setRating(starNum);
    }
}
