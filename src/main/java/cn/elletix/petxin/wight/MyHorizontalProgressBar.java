/*
 * Draws a horizontal progress bar as two rounded rectangles inside the padding: a full-width
 * background, then a filled part in proportion to progress / max. The colour, max and progress
 * setters each store the value and invalidate, so the next onDraw reflects it. Defaults are max
 * 100, progress 0, and light grey over green.
 */
package cn.elletix.petxin.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat, round-ended bar: progress of max filled in the progress colour over the background
 * colour, e.g. day 3 of a 21-day plan.
 */
public class MyHorizontalProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress = 0;

    public MyHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public MyHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.GREEN);
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * A max below 1 is taken as 1.
     */
    public void setMax(int max) {
        // Forcing at least 1 keeps the division in onDraw away from zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    /**
     * Kept within 0..max when drawn.
     */
    public void setProgress(int progress) {
        // Stored unclamped; onDraw limits the drawn fraction, so values below 0 or above max are
        // accepted here.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the inner height, so both ends of each rectangle are fully rounded.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // Day 3 of 21 gives 3 / 21 ≈ 0.143; a 300px inner width is then filled about 42.9px.
        // Progress past max fills the whole bar, and negative progress is treated as 0.
        float fraction = Math.min(1f, Math.max(0f, (float) progress / max));
        // With a fraction of 0, only the background is drawn.
        if (fraction > 0) {
            rect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
