package app.util;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // path must be a String and imageView an ImageView, or the casts throw.
        Glide.with(context)
                .load(path)
                .into((ImageView) imageView);
        ((ImageView) imageView).setImageURI(Uri.parse((String) path));
    }
}
