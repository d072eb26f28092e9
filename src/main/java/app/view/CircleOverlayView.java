package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circle drawn over the picture at a centre the user can drag. The centre is kept in view
 * pixels, which the editor reads back with getposx() and getposy().
 */
public class CircleOverlayView extends View {

    public Bitmap bitmap;
    public float scale = 1.0f;
    public float posX;
    public float posY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final RectF drawRect = new RectF();
    // True while a gesture that started on the circle is moving it.
    public boolean dragging;
    public float lastX;
    public float lastY;

    public CircleOverlayView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Sets the draw scale of the bitmap and its centre in view pixels.
     */
    public void setAspectRatio(float scale, float x, float y) {
        this.scale = scale;
        this.posX = x;
        this.posY = y;
        invalidate();
    }

    public float getposx() {
        return this.posX;
    }

    public float getposy() {
        return this.posY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null) {
            return;
        }
        float halfWidth = this.bitmap.getWidth() * this.scale / 2.0f;
        float halfHeight = this.bitmap.getHeight() * this.scale / 2.0f;
        this.drawRect.set(this.posX - halfWidth, this.posY - halfHeight, this.posX + halfWidth, this.posY + halfHeight);
        canvas.drawBitmap(this.bitmap, null, this.drawRect, this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts on the circle is taken; others pass to the views below.
                this.dragging = isOnCircle(x, y);
                if (this.dragging) {
                    this.lastX = x;
                    this.lastY = y;
                }
                return this.dragging;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging) {
                    return false;
                }
                // The centre moves by the finger's movement since the last event.
                this.posX += x - this.lastX;
                this.posY += y - this.lastY;
                this.lastX = x;
                this.lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = this.dragging;
                this.dragging = false;
                return handled;
            default:
                return this.dragging;
        }
    }

    /**
     * True when (x, y) is within the scaled bitmap's radius (half its larger side) of the centre.
     */
    public boolean isOnCircle(float x, float y) {
        if (this.bitmap == null) {
            return false;
        }
        float radius = Math.max(this.bitmap.getWidth(), this.bitmap.getHeight()) * this.scale / 2.0f;
        float dx = x - this.posX;
        float dy = y - this.posY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
