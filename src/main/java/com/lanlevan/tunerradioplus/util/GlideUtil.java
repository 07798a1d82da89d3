/*
 * Loads the image at url into the view with Glide, showing the placeholder resource until the load
 * finishes.
 */
package com.lanlevan.tunerradioplus.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {
    public static void setImage(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }
}
