/*
 * Implements the image picker's loader by loading a local file path through Glide into the given
 * view, with a placeholder while loading and an error picture on failure.
 */
package cn.elletix.petxin.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import cn.elletix.petxin.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Shows the picker's local pictures (grid thumbnails and previews) with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped as a file Uri, so it must be a local file path. Width and height are
        // not passed on, which leaves Glide to size the image from the view.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_prepare_load_1)
                        .error(R.mipmap.error_picture))
                .into(imageView);
    }
}
