// Stand-in for the Sentry replay's mask drawable: fills each rectangle of its content (c).
package io.sentry.android.replay.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class c_2 extends Drawable {
    public Object c;   // an Iterable of Rects
    private final Paint paint = new Paint();

    @Override
    public void draw(Canvas canvas) {
        if (c != null) {
            for (Object rect : (Iterable<?>) c) {
                canvas.drawRect((Rect) rect, paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
