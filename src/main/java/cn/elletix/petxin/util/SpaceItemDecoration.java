/*
 * Leaves a gap of setSpace pixels under every row of a RecyclerView and paints each gap with a
 * fill colour. The two setters return this, so they can be chained after construction. With no
 * setSpace call the gap is 0, and with no setSpaceColor the gap is painted transparent.
 */
package cn.elletix.petxin.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of setSpace pixels below every row of a vertical list, filled with setSpaceColor.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private final Paint paint = new Paint();

    public SpaceItemDecoration(Context context) {
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
    }

    public SpaceItemDecoration setSpace(int space) {
        this.space = space;
        return this;
    }

    public SpaceItemDecoration setSpaceColor(int color) {
        paint.setColor(color);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the first row has no gap above it, and the last row
        // still gets one below it.
        outRect.set(0, 0, 0, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each rectangle starts below the child's bottom margin, which is exactly the strip
            // reserved by getItemOffsets. Because this is onDraw, it is painted underneath the
            // rows.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + space, paint);
        }
    }
}
