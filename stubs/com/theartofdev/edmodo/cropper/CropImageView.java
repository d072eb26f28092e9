// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper.CropImageView); not the real library.
package com.theartofdev.edmodo.cropper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

/**
 * Shows an image fitted in the view with a crop window over it. The window's corners and edges
 * can be dragged, and a drag inside it moves the whole window. The window is kept inside the
 * image. getCroppedImage() returns the pixels inside it.
 */
public class CropImageView extends View {

    private static final String TAG = "CropImageView";

    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int MOVE = 16;

    /** How near (dp) a touch must be to an edge or corner to grab it. */
    private static final float TOUCH_RADIUS_DP = 24f;
    /** The smallest window side (dp on screen). */
    private static final float MIN_WINDOW_DP = 40f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap bitmap;
    /** The crop window in image pixels. */
    private final RectF window = new RectF();

    /** Image-to-view mapping: view = offset + image * scale. */
    private float scale;
    private float offsetX;
    private float offsetY;

    /** What the current drag moves (LEFT | TOP | RIGHT | BOTTOM bits, or MOVE), 0 when none. */
    private int dragged;
    /** Distance in image pixels from the touch to the grabbed vertical and horizontal lines. */
    private float grabDx;
    private float grabDy;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f * density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(4f * density);
    }

    /**
     * Reads the image at uri through the ContentResolver on a background thread and shows it on
     * the main thread, with the crop window over the whole image. A failed read is logged and the
     * view keeps what it showed.
     */
    public void setImageUriAsync(final Uri uri) {
        if (uri == null) {
            return;
        }
        final ContentResolver resolver = getContext().getContentResolver();
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try (InputStream in = resolver.openInputStream(uri)) {
                    if (in != null) {
                        decoded = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    Log.e(TAG, "Could not read image " + uri, e);
                }
                if (decoded == null) {
                    Log.e(TAG, "No image decoded from " + uri);
                    return;
                }
                final Bitmap result = decoded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setBitmap(result);
                    }
                });
            }
        }, TAG + "-load");
        loader.start();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        // The window is free, the only kind the app asks for.
    }

    /**
     * A bitmap of the image's pixels inside the crop window (the whole image until the window
     * is changed), or null when there is no image.
     */
    public Bitmap getCroppedImage() {
        Bitmap source = bitmap;
        if (source == null) {
            return null;
        }
        int imageWidth = source.getWidth();
        int imageHeight = source.getHeight();
        int left = clamp(Math.round(window.left), 0, imageWidth - 1);
        int top = clamp(Math.round(window.top), 0, imageHeight - 1);
        int right = clamp(Math.round(window.right), left + 1, imageWidth);
        int bottom = clamp(Math.round(window.bottom), top + 1, imageHeight);
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }

    private void setBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
        window.set(0, 0, newBitmap.getWidth(), newBitmap.getHeight());
        dragged = 0;
        invalidate();
    }

    /** Works out the fit-centre mapping of the image into the view's padded area. */
    private boolean updateMapping() {
        if (bitmap == null) {
            return false;
        }
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (availableWidth <= 0 || availableHeight <= 0) {
            return false;
        }
        scale = Math.min(availableWidth / bitmap.getWidth(), availableHeight / bitmap.getHeight());
        offsetX = getPaddingLeft() + (availableWidth - bitmap.getWidth() * scale) / 2f;
        offsetY = getPaddingTop() + (availableHeight - bitmap.getHeight() * scale) / 2f;
        return true;
    }

    private RectF toView(RectF imageRect) {
        return new RectF(offsetX + imageRect.left * scale, offsetY + imageRect.top * scale,
                offsetX + imageRect.right * scale, offsetY + imageRect.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateMapping()) {
            return;
        }
        RectF image = toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);

        RectF crop = toView(window);
        // Shade the image outside the window.
        canvas.drawRect(image.left, image.top, image.right, crop.top, shadePaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, shadePaint);

        canvas.drawRect(crop, borderPaint);

        // Corner marks show where the window can be grabbed.
        float mark = Math.min(16f * getResources().getDisplayMetrics().density,
                Math.min(crop.width(), crop.height()) / 2f);
        canvas.drawLine(crop.left, crop.top, crop.left + mark, crop.top, cornerPaint);
        canvas.drawLine(crop.left, crop.top, crop.left, crop.top + mark, cornerPaint);
        canvas.drawLine(crop.right, crop.top, crop.right - mark, crop.top, cornerPaint);
        canvas.drawLine(crop.right, crop.top, crop.right, crop.top + mark, cornerPaint);
        canvas.drawLine(crop.left, crop.bottom, crop.left + mark, crop.bottom, cornerPaint);
        canvas.drawLine(crop.left, crop.bottom, crop.left, crop.bottom - mark, cornerPaint);
        canvas.drawLine(crop.right, crop.bottom, crop.right - mark, crop.bottom, cornerPaint);
        canvas.drawLine(crop.right, crop.bottom, crop.right, crop.bottom - mark, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = 0;
                if (updateMapping()) {
                    dragged = hitTest(event.getX(), event.getY());
                }
                if (dragged == 0) {
                    return super.onTouchEvent(event);
                }
                startDrag(toImageX(event.getX()), toImageY(event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged == 0) {
                    return super.onTouchEvent(event);
                }
                if (updateMapping()) {
                    dragTo(toImageX(event.getX()) + grabDx, toImageY(event.getY()) + grabDy);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged == 0) {
                    return super.onTouchEvent(event);
                }
                dragged = 0;
                return true;
            default:
                return dragged != 0 || super.onTouchEvent(event);
        }
    }

    private float toImageX(float viewX) {
        return (viewX - offsetX) / scale;
    }

    private float toImageY(float viewY) {
        return (viewY - offsetY) / scale;
    }

    /** Which edges (view coordinates) are within reach of the touch, MOVE inside, 0 elsewhere. */
    private int hitTest(float x, float y) {
        RectF crop = toView(window);
        float radius = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density;
        int edges = 0;
        boolean withinRows = y >= crop.top - radius && y <= crop.bottom + radius;
        boolean withinColumns = x >= crop.left - radius && x <= crop.right + radius;
        if (withinRows) {
            float toLeft = Math.abs(x - crop.left);
            float toRight = Math.abs(x - crop.right);
            if (toLeft <= radius || toRight <= radius) {
                edges |= toLeft <= toRight ? LEFT : RIGHT;
            }
        }
        if (withinColumns) {
            float toTop = Math.abs(y - crop.top);
            float toBottom = Math.abs(y - crop.bottom);
            if (toTop <= radius || toBottom <= radius) {
                edges |= toTop <= toBottom ? TOP : BOTTOM;
            }
        }
        if (edges == 0 && crop.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    /** Remembers how far the touch is from what it grabbed, so that follows the finger. */
    private void startDrag(float x, float y) {
        if (dragged == MOVE) {
            grabDx = window.left - x;
            grabDy = window.top - y;
            return;
        }
        grabDx = (dragged & LEFT) != 0 ? window.left - x : (dragged & RIGHT) != 0 ? window.right - x : 0f;
        grabDy = (dragged & TOP) != 0 ? window.top - y : (dragged & BOTTOM) != 0 ? window.bottom - y : 0f;
    }

    /** Moves the grabbed lines to x / y (image pixels), within the image. */
    private void dragTo(float x, float y) {
        float imageWidth = bitmap.getWidth();
        float imageHeight = bitmap.getHeight();
        if (dragged == MOVE) {
            float width = window.width();
            float height = window.height();
            float left = clamp(x, 0f, imageWidth - width);
            float top = clamp(y, 0f, imageHeight - height);
            window.set(left, top, left + width, top + height);
            return;
        }
        float minSide = MIN_WINDOW_DP * getResources().getDisplayMetrics().density / scale;
        float minWidth = Math.min(minSide, imageWidth);
        float minHeight = Math.min(minSide, imageHeight);
        if ((dragged & LEFT) != 0) {
            window.left = clamp(x, 0f, window.right - minWidth);
        } else if ((dragged & RIGHT) != 0) {
            window.right = clamp(x, window.left + minWidth, imageWidth);
        }
        if ((dragged & TOP) != 0) {
            window.top = clamp(y, 0f, window.bottom - minHeight);
        } else if ((dragged & BOTTOM) != 0) {
            window.bottom = clamp(y, window.top + minHeight, imageHeight);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
