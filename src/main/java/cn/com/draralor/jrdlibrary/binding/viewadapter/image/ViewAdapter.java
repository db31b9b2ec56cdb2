/*
 * Binding adapters that let layouts set ImageView content from attributes. They cover remote URLs
 * loaded through Glide or GlideUtils with placeholder images, circular and rounded transforms, raw
 * drawable ids and bitmaps. With requireAll = false any subset of an adapter's attributes may be
 * set. Unset int attributes then arrive as 0 and unset objects as null.
 */
package cn.com.draralor.jrdlibrary.binding.viewadapter.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.BindingAdapter;

import cn.com.draralor.jrdlibrary.glide.GlideUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片相关的绑定适配器
 */
@SuppressLint("NewApi")
public final class ViewAdapter {
    @BindingAdapter(value = {"imageUri", "placeholderRes"}, requireAll = false)
    public static void setImageUri(ImageView imageView, String
            url, int placeholderRes) {
        // The same resource is both the placeholder while loading and the error image; Glide
        // merges the two apply calls into one set of options.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes))
                .apply(new RequestOptions().error(placeholderRes))

                .into(imageView);
    }

    @BindingAdapter(value = {"circleImageUri", "cplaceholderRes"}, requireAll = false)
    public static void setCircleImageUri(ImageView imageView, String
            url, int cplaceholderRes) {
        // The placeholder id is passed for both of GlideUtils' image-id arguments.
        GlideUtils.loadCircleTransform(imageView.getContext(), url,
                imageView, cplaceholderRes, cplaceholderRes);
    }

    @BindingAdapter(value = {"boundImageUriWh", "boundplaceholderRes", "bounRadius"}, requireAll = false)
    public static void setBoundImageUri(ImageView imageView, String url, int boundplaceholderRes, int bounRadius) {
        Log.d("ok", "setCircleImageUri: " + url);
        // bounRadius is passed straight through as the last argument and is 0 when the attribute
        // is unset.
        GlideUtils.loadBoundTransform(imageView.getContext(), url, imageView, boundplaceholderRes, boundplaceholderRes, bounRadius);
    }

    @BindingAdapter(value = {"boundbgimage"}, requireAll = false)
    public static void setImagebg(ImageView imageView, String url) {
        // A null or empty URL leaves the current image untouched rather than clearing it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        }

    }
    @BindingAdapter(value = {"systemImageResid"}, requireAll = false)
    public static void setImageViewResource(ImageView imageView, int systemImageResid) {
        // Id 0, the value when the attribute is unset, leaves the image unchanged.
        if (systemImageResid != 0) {
            imageView.setImageResource(systemImageResid);
        }
    }
    @BindingAdapter(value = {"systempicture"}, requireAll = false)
    public static void setImageViewResource(ImageView imageView, Bitmap picture) {
        // A null bitmap leaves the current image unchanged.
        if (picture != null) {
            imageView.setImageBitmap(picture);
        }
    }
    @BindingAdapter(value = {"boundImageResid", "RdefaultRes"}, requireAll = false)
    public static void setImageViewResource(ImageView imageView, int imageResid, int defaultRes) {
        // No error image is set here; defaultRes shows only while the resource loads.
        Glide.with(imageView.getContext())
                .load(imageResid)
                .apply(new RequestOptions().placeholder(defaultRes))
                .into(imageView);
    }
    @BindingAdapter(value = {"boundImageWh", "placeholderRes", "WhRadius", "HdRadius"}, requireAll = false)
    public static void setBoundImageUri(ImageView imageView, String url, int boundplaceholderRes, int WhRadius, int HdRadius) {
        // The view is resized only when both sizes are non-zero. WhRadius becomes the height and
        // HdRadius the width, so WhRadius=200 and HdRadius=100 give a 100-wide, 200-high view. The
        // parent must use RelativeLayout params or the cast throws.
        if (WhRadius != 0&&HdRadius!=0) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            linearParams.width = HdRadius;//控件的宽
            linearParams.height = WhRadius;//控件的高
        }
        // The last argument is fixed at 10 whatever the attributes say.
        GlideUtils.loadBoundTransform(imageView.getContext(), url, imageView, boundplaceholderRes, boundplaceholderRes, 10);
    }

}
