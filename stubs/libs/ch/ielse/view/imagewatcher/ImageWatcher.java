// Stand-in for ImageWatcher (ch.ielse.view.imagewatcher.ImageWatcher), the full-screen picture
// viewer. Helper.with(activity)...create() adds a hidden ImageWatcher over the activity's content;
// show(clicked, thumbnails, urls) opens it on the clicked picture and pages through the urls, each
// loaded by the app's Loader. A tap closes it; a long press is passed to the listener.
package ch.ielse.view.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {
    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private int errorImageRes;
    private OnPictureLongPressListener longPressListener;
    private Loader loader;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the viewer on the picture of the clicked thumbnail (its index in the thumbnail list,
     * or the first picture when it is not in the list). Returns false when there is nothing to show.
     */
    public boolean show(ImageView clicked, List<ImageView> imageGroupList, List<String> urlList) {
        if (urlList == null || urlList.isEmpty()) {
            return false;
        }
        int position = imageGroupList == null ? -1 : imageGroupList.indexOf(clicked);
        urls.clear();
        urls.addAll(urlList);
        pager.setAdapter(new Adapter());
        // The stub switches straight to the chosen page with no opening animation, whereas the
        // library animates the picture outward from the clicked thumbnail.
        pager.setCurrentItem(position < 0 || position >= urls.size() ? 0 : position, false);
        setVisibility(VISIBLE);
        bringToFront();
        return true;
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView image = new ImageView(container.getContext());
            // Each page is a plain ImageView fitted to the screen, so it cannot be pinch-zoomed or
            // dragged, unlike the library's pages, which respond to scale and drag gestures.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap hides the viewer at once, whereas the library animates the picture
                    // back into its thumbnail before closing.
                    setVisibility(GONE);
                }
            });
            image.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longPressListener != null) {
                        longPressListener.onPictureLongPress(image, urls.get(position), position);
                    }
                    return true;
                }
            });
            container.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (loader != null) {
                loader.load(container.getContext(), urls.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        image.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (errorDrawable != null) {
                            image.setImageDrawable(errorDrawable);
                        } else if (errorImageRes != 0) {
                            image.setImageResource(errorImageRes);
                        }
                    }
                });
            } else if (errorImageRes != 0) {
                image.setImageResource(errorImageRes);
            }
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public static class Helper {
        private final Activity activity;
        private int errorImageRes;
        private OnPictureLongPressListener longPressListener;
        private Loader loader;

        private Helper(Activity activity) {
            this.activity = activity;
        }

        public static Helper with(Activity activity) {
            return new Helper(activity);
        }

        public Helper setErrorImageRes(int resId) {
            errorImageRes = resId;
            return this;
        }

        public Helper setOnPictureLongPressListener(OnPictureLongPressListener listener) {
            longPressListener = listener;
            return this;
        }

        public Helper setLoader(Loader loader) {
            this.loader = loader;
            return this;
        }

        /** Adds the (hidden) viewer over the activity's content view. */
        public ImageWatcher create() {
            ImageWatcher watcher = new ImageWatcher(activity);
            watcher.errorImageRes = errorImageRes;
            watcher.longPressListener = longPressListener;
            watcher.loader = loader;
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(watcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return watcher;
        }
    }
}
