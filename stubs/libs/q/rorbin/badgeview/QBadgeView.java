// Stand-in for BadgeView's q.rorbin.badgeview.QBadgeView. bindTarget(view) draws the badge over
// the target's top right corner (in the target's overlay); a number above 0 shows it ("99+" past
// 99), 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final BadgeDrawable drawable = new BadgeDrawable();
    private View target;
    private int badgeNumber;

    public QBadgeView(Context context) {
        super(context);
    }

    /**
     * BadgeView wraps the target in a container that it puts into the target's parent; this stub
     * leaves the view hierarchy as it is and draws into the target's overlay instead.
     */
    public Badge bindTarget(final View target) {
        if (this.target != null) {
            this.target.getOverlay().remove(drawable);
        }
        this.target = target;
        if (target != null) {
            target.getOverlay().add(drawable);
            target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    place();
                }
            });
            place();
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        drawable.invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    private void place() {
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (18 * density);
        int width = target.getWidth();
        drawable.setBounds(Math.max(0, width - size), 0, Math.max(size, width), size);
    }

    private class BadgeDrawable extends Drawable {
        private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        BadgeDrawable() {
            circle.setColor(Color.RED);
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            // A negative number is hidden here just like 0, while BadgeView draws a plain dot
            // without text for a negative number.
            if (badgeNumber <= 0) {
                return;
            }
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            float radius = getBounds().height() / 2f;
            canvas.drawCircle(cx, cy, radius, circle);
            text.setTextSize(radius);
            String label = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
            canvas.drawText(label, cx, cy - (text.descent() + text.ascent()) / 2, text);
        }

        @Override
        public void setAlpha(int alpha) {
            circle.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circle.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
