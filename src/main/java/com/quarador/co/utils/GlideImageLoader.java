/*
 * Loads banner images with Glide, accepting either a URL or path string or an int resource id,
 * with a cross-fade.
 */
package com.quarador.co.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any other path type, null included, loads nothing. The application context ties the
        // request to the app rather than to an activity's lifecycle.
        if (path instanceof String)
            Glide.with(context.getApplicationContext())
                    .load((String) path)
                    .crossFade()
                    .into(imageView);
        else if (path instanceof Integer)
            Glide.with(context.getApplicationContext())
                    .load((int) path)
                    .crossFade()
                    .into(imageView);
    }
}
