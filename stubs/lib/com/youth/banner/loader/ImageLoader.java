// Stand-in for Banner 1.4's ImageLoader (com.youth.banner.loader.ImageLoader): makes a page's view
// and fills it with one image.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Creates the view of a banner page and shows an image in it.
 */
public abstract class ImageLoader {

    /**
     * Shows the image at path (whatever was passed to setImages) in the view from createImageView.
     */
    public abstract void displayImage(Context context, Object path, View imageView);

    /**
     * Returns a plain View, where the library's ImageLoader gives an ImageView here and takes an
     * ImageView in displayImage.
     */
    public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
