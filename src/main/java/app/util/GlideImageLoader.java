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
        // path must be a String and imageView an ImageView, or the casts throw. The URI goes first,
        // so what Glide sets, at once from its memory cache or later, is not cleared by it.
        ((ImageView) imageView).setImageURI(Uri.parse((String) path));
        Glide.with(context)
                .load(path)
                .into((ImageView) imageView);
    }
}
