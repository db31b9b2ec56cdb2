/*
 * Lays out up to MAX_DISPLAY_COUNT square thumbnails in rows of COLUMNS. All nine ImageViews are
 * created once in the constructor and reused. set() makes the first ones visible and records them
 * in visiblePictureList; onMeasure and onLayout then size and place only those. Each view's click
 * lands in onClick, which passes that view, the visible views and the stored full-size url list to
 * the Callback.
 */
package cn.elletix.petxin.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine thumbnails in a grid of three columns. set(thumbs, urls) shows the thumbs; tapping
 * one reports it with all shown thumbnails and the full-size urls, so the screen can open them in
 * ImageWatcher.
 */
public class MessagePicturesLayout extends FrameLayout implements View.OnClickListener {

    public static final int MAX_DISPLAY_COUNT = 9;
    private static final int COLUMNS = 3;

    private final List<ImageView> iPictureList = new ArrayList<>();
    /**
     * The views currently shown, in thumbnail order. A view's index here is its grid cell and
     * matches its url index.
     */
    private final List<ImageView> visiblePictureList = new ArrayList<>();
    /**
     * A 4dp gap in pixels, used both between columns and between rows.
     */
    private final float spacing;
    private List<String> dataList;
    private Callback mCallback;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = 4 * context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < MAX_DISPLAY_COUNT; i++) {
            ImageView squareImageView = new ImageView(context);
            squareImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            squareImageView.setVisibility(View.GONE);
            squareImageView.setOnClickListener(this);
            addView(squareImageView);
            iPictureList.add(squareImageView);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * urlThumbList: what the grid shows; urlList: the pictures a tap opens (same order).
     */
    public void set(List<String> urlThumbList, List<String> urlList) {
        dataList = urlList;
        visiblePictureList.clear();
        // A null list shows nothing. Thumbnails past nine are dropped, so a caller's urlList may
        // be longer than the number of visible views.
        int count = urlThumbList == null ? 0 : Math.min(urlThumbList.size(), MAX_DISPLAY_COUNT);
        for (int i = 0; i < iPictureList.size(); i++) {
            ImageView iPicture = iPictureList.get(i);
            if (i < count) {
                iPicture.setVisibility(View.VISIBLE);
                visiblePictureList.add(iPicture);
                Glide.with(getContext()).load(urlThumbList.get(i)).into(iPicture);
            } else {
                iPicture.setVisibility(View.GONE);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cell side length, worked through with width 1080, no padding and density 3: spacing is
        // 12, so the cell is (1080 - 24) / 3 = 352.
        int cell = (int) ((width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS);
        int count = visiblePictureList.size();
        // Ceiling division: 5 pictures need (5 + 2) / 3 = 2 rows, and 0 pictures need 0 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (ImageView iPicture : visiblePictureList) {
            iPicture.measure(cellSpec, cellSpec);
        }
        // Rows are stacked with a gap between them. In the example, 2 * 352 + 12 = 716, plus the
        // vertical padding. With no pictures the view is just its padding tall.
        int height = rows == 0 ? 0 : (int) (rows * cell + (rows - 1) * spacing);
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < visiblePictureList.size(); i++) {
            ImageView iPicture = visiblePictureList.get(i);
            int w = iPicture.getMeasuredWidth();
            // Column from i % 3 and row from i / 3. Picture 4 lands in column 1, row 1, at (364,
            // 364) in the example.
            int l = (int) (getPaddingLeft() + (i % COLUMNS) * (w + spacing));
            int t = (int) (getPaddingTop() + (i / COLUMNS) * (w + spacing));
            iPicture.layout(l, t, l + w, t + w);
        }
    }

    @Override
    public void onClick(View v) {
        // With no callback set, taps do nothing. Hidden views cannot be tapped, so v is always one
        // of the visible views.
        if (mCallback != null) {
            mCallback.onThumbPictureClick((ImageView) v, visiblePictureList, dataList);
        }
    }

    public interface Callback {
        void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList);
    }
}
