package app.body.shape.editor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over the picture. One finger moves it and two fingers scale and rotate it about
 * its centre. A border is drawn around it while it is in edit mode.
 */
public class StickerView extends View {

    /**
     * Callbacks for sticker operations; the editor overrides none.
     */
    public interface OperationListener {
    }

    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    public Bitmap bitmap;
    // Maps bitmap pixels to view pixels.
    public final Matrix matrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path borderPath = new Path();
    public OperationListener operationListener;
    public boolean inEdit;
    // False until the sticker has been centred in a view that has a size.
    public boolean placed;

    public int mode = MODE_NONE;
    public float lastX;
    public float lastY;
    // Pointer id of the dragging finger, or of the first of the two fingers.
    public int firstId;
    public int secondId;
    // Two-finger state, taken when the second finger goes down.
    public float startDistance;
    public float startAngle;
    public float pivotX;
    public float pivotY;

    public StickerView(Context context) {
        super(context);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(3.0f);
        this.borderPaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.placed = false;
        placeInCentre();
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * 0 draws the sticker opaque and 1 makes it fully clear.
     */
    public void setTrans(float trans) {
        trans = Math.max(0.0f, Math.min(1.0f, trans));
        this.paint.setAlpha((int) ((1.0f - trans) * 255.0f));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCentre();
    }

    /**
     * Once the view has a size, shows the sticker centred, shrunk to fit within half the view's
     * width and height (never enlarged). Runs only once per bitmap.
     */
    public void placeInCentre() {
        if (this.placed || this.bitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float bitmapWidth = this.bitmap.getWidth();
        float bitmapHeight = this.bitmap.getHeight();
        float scale = Math.min(1.0f, Math.min(getWidth() / 2.0f / bitmapWidth, getHeight() / 2.0f / bitmapHeight));
        this.matrix.setScale(scale, scale);
        this.matrix.postTranslate((getWidth() - bitmapWidth * scale) / 2.0f, (getHeight() - bitmapHeight * scale) / 2.0f);
        this.placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        placeInCentre();
        if (this.bitmap == null || !this.placed) {
            return;
        }
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
        if (this.inEdit) {
            // The border follows the sticker's corners, so it turns with the sticker.
            float[] corners = {
                    0.0f, 0.0f,
                    this.bitmap.getWidth(), 0.0f,
                    this.bitmap.getWidth(), this.bitmap.getHeight(),
                    0.0f, this.bitmap.getHeight()
            };
            this.matrix.mapPoints(corners);
            this.borderPath.reset();
            this.borderPath.moveTo(corners[0], corners[1]);
            this.borderPath.lineTo(corners[2], corners[3]);
            this.borderPath.lineTo(corners[4], corners[5]);
            this.borderPath.lineTo(corners[6], corners[7]);
            this.borderPath.close();
            canvas.drawPath(this.borderPath, this.borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts off the sticker is left for the views beneath.
                if (!isOnSticker(event.getX(), event.getY())) {
                    this.mode = MODE_NONE;
                    return false;
                }
                startDrag(event, 0);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (this.mode == MODE_NONE) {
                    return false;
                }
                // A second finger starts scaling and rotating; a third one is ignored.
                if (this.mode == MODE_DRAG) {
                    startZoom(event, -1);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == MODE_DRAG) {
                    int index = event.findPointerIndex(this.firstId);
                    if (index >= 0) {
                        this.matrix.postTranslate(event.getX(index) - this.lastX, event.getY(index) - this.lastY);
                        this.lastX = event.getX(index);
                        this.lastY = event.getY(index);
                        invalidate();
                    }
                } else if (this.mode == MODE_ZOOM) {
                    int first = event.findPointerIndex(this.firstId);
                    int second = event.findPointerIndex(this.secondId);
                    if (first >= 0 && second >= 0) {
                        // Scale and rotation are measured from the start of the two-finger gesture.
                        float scale = spacing(event, first, second) / this.startDistance;
                        float rotation = angle(event, first, second) - this.startAngle;
                        this.matrix.set(this.savedMatrix);
                        this.matrix.postScale(scale, scale, this.pivotX, this.pivotY);
                        this.matrix.postRotate(rotation, this.pivotX, this.pivotY);
                        invalidate();
                    }
                }
                return this.mode != MODE_NONE;
            case MotionEvent.ACTION_POINTER_UP:
                if (this.mode == MODE_NONE) {
                    return false;
                }
                int lifted = event.getActionIndex();
                int liftedId = event.getPointerId(lifted);
                if (liftedId == this.firstId || (this.mode == MODE_ZOOM && liftedId == this.secondId)) {
                    if (event.getPointerCount() - 1 >= 2) {
                        // Two fingers are still down: go on scaling with them.
                        startZoom(event, lifted);
                    } else {
                        // One finger is left, and it drags from where it is now.
                        startDrag(event, lifted == 0 ? 1 : 0);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = this.mode != MODE_NONE;
                this.mode = MODE_NONE;
                return handled;
            default:
                return this.mode != MODE_NONE;
        }
    }

    public void startDrag(MotionEvent event, int index) {
        this.mode = MODE_DRAG;
        this.firstId = event.getPointerId(index);
        this.lastX = event.getX(index);
        this.lastY = event.getY(index);
    }

    /**
     * Starts scaling and rotating with the first two pointers other than skipIndex. When those
     * two fingers are less than a pixel apart, there is no distance to scale from, and the
     * first of them drags instead.
     */
    public void startZoom(MotionEvent event, int skipIndex) {
        int first = -1;
        int second = -1;
        for (int i = 0; i < event.getPointerCount() && second < 0; i++) {
            if (i == skipIndex) {
                continue;
            }
            if (first < 0) {
                first = i;
            } else {
                second = i;
            }
        }
        if (second < 0 || spacing(event, first, second) < 1.0f) {
            if (first >= 0) {
                startDrag(event, first);
            }
            return;
        }
        this.mode = MODE_ZOOM;
        this.firstId = event.getPointerId(first);
        this.secondId = event.getPointerId(second);
        this.startDistance = spacing(event, first, second);
        this.startAngle = angle(event, first, second);
        this.savedMatrix.set(this.matrix);
        // Scaling and rotation happen about the sticker's centre.
        float[] centre = {this.bitmap.getWidth() / 2.0f, this.bitmap.getHeight() / 2.0f};
        this.matrix.mapPoints(centre);
        this.pivotX = centre[0];
        this.pivotY = centre[1];
    }

    public static float spacing(MotionEvent event, int first, int second) {
        return (float) Math.hypot(event.getX(second) - event.getX(first), event.getY(second) - event.getY(first));
    }

    /**
     * Angle in degrees of the line from the first pointer to the second.
     */
    public static float angle(MotionEvent event, int first, int second) {
        return (float) Math.toDegrees(Math.atan2(event.getY(second) - event.getY(first), event.getX(second) - event.getX(first)));
    }

    /**
     * True when (x, y) falls inside the sticker's bitmap, turned and scaled as drawn.
     */
    public boolean isOnSticker(float x, float y) {
        if (this.bitmap == null || !this.placed) {
            return false;
        }
        Matrix inverse = new Matrix();
        if (!this.matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0.0f && point[0] <= this.bitmap.getWidth()
                && point[1] >= 0.0f && point[1] <= this.bitmap.getHeight();
    }
}
