/*
 * Static helpers that load a URL into an ImageView with Glide. They show the placeholder while
 * loading and the error drawable on failure, and either centre-crop with optional rounded corners
 * or crop to a circle.
 */
package cn.com.draralor.jrdlibrary.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads with placeholder and error images.
 */
public final class GlideUtils {
    private GlideUtils() {
    }

    /**
     * Centre-cropped with rounded corners of radius px (no rounding when radius is 0).
     */
    public static void loadBoundTransform(Context context, String url, ImageView imageView, int placeholder, int error, int radius) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        // CenterCrop comes before RoundedCorners so the corners are rounded on the cropped image.
        // For example, radius 8 gives a centre crop with 8 px corners, while radius 0 or below
        // only crops.
        options = radius > 0 ? options.transform(new CenterCrop(), new RoundedCorners(radius)) : options.centerCrop();
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Cropped to a circle.
     */
    public static void loadCircleTransform(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error).circleCrop())
                .into(imageView);
    }
}
