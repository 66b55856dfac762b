/*
 * Paints its whole bounds as a rounded rectangle in one anti-aliased colour. It reports a fixed
 * inset through getPadding, so a view that uses it as its background pads its content by that
 * amount.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle of one colour that pads its view's content on every side.
 */
final class RoundedDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radiusX;
    private final float radiusY;
    private final int padding;

    RoundedDrawable(int color, float radiusX, float radiusY, float padding) {
        paint.setColor(color);
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        // Fractional padding is truncated, so 7.9f becomes 7 px.
        this.padding = (int) padding;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), radiusX, radiusY, paint);
    }

    @Override
    public boolean getPadding(Rect rect) {
        rect.set(padding, padding, padding, padding);
        // Returning true tells the view that the padding applies.
        return true;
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
        // Reported as translucent because the rounded corners leave some pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
