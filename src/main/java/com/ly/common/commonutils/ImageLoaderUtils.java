/*
 * Thin wrappers over Glide: each loads the url into the view and caches both the source and the
 * resized result on disk. They differ only in how the image is shaped and what shows while loading
 * or on failure. Glide.with(context) ties each request to that context's lifecycle.
 */
package com.ly.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads network images into views with Glide.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    /**
     * Has no placeholder or cross-fade; the circle transformation shapes the image in place of the
     * centre crop.
     */
    public static void displayRound(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransfromUtil(context))
                .into(imageView);
    }

    /** placeholder shows while loading and when the load fails. */
    public static void displayWithDefault(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }
}
