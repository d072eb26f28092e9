package app.body.shape.editor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reshaping surface of the manual and legs tools. The bitmap is drawn through a mesh, and a
 * finger drag pulls the mesh vertices near the finger along with it.
 */
public class BitmapOverlayView extends View {

    // The mesh has MESH_WIDTH x MESH_HEIGHT cells, so one more vertex than cells on each side.
    public static final int MESH_WIDTH = 20;
    public static final int MESH_HEIGHT = 20;
    public static final int VERTEX_COUNT = (MESH_WIDTH + 1) * (MESH_HEIGHT + 1);

    public final Bitmap bitmap;
    // x, y pairs, row by row, in view pixels.
    public final float[] vertices = new float[VERTEX_COUNT * 2];
    // Vertices within this distance of the finger are pulled: a fifth of the smaller side.
    public final float radius;
    public float lastX;
    public float lastY;

    public BitmapOverlayView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        this.radius = Math.min(width, height) / 5.0f;
        // Start with an even grid, which draws the bitmap unchanged.
        int index = 0;
        for (int row = 0; row <= MESH_HEIGHT; row++) {
            float y = (float) height * row / MESH_HEIGHT;
            for (int column = 0; column <= MESH_WIDTH; column++) {
                this.vertices[index++] = (float) width * column / MESH_WIDTH;
                this.vertices[index++] = y;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmapMesh(this.bitmap, MESH_WIDTH, MESH_HEIGHT, this.vertices, 0, null, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = x;
                this.lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                warp(this.lastX, this.lastY, x - this.lastX, y - this.lastY);
                this.lastX = x;
                this.lastY = y;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves every vertex within radius of (fromX, fromY) by (dx, dy) times (1 - d / radius)^2, d
     * being the vertex's distance from that point, so the pull fades to nothing at the radius.
     */
    public void warp(float fromX, float fromY, float dx, float dy) {
        if (this.radius <= 0.0f) {
            return;
        }
        for (int i = 0; i < this.vertices.length; i += 2) {
            float distance = (float) Math.hypot(this.vertices[i] - fromX, this.vertices[i + 1] - fromY);
            if (distance < this.radius) {
                float weight = 1.0f - distance / this.radius;
                weight *= weight;
                this.vertices[i] += dx * weight;
                this.vertices[i + 1] += dy * weight;
            }
        }
    }
}
