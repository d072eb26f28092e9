package app.body.shape.editor.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a finger drag the marker view this listener is set on. Raw coordinates are used because
 * the view moves under the finger, which would shift its local coordinates mid-drag.
 */
public class PositionTouchListener implements View.OnTouchListener {

    public final View view;
    // Offset between the view's position and the raw touch point, taken on ACTION_DOWN.
    public float offsetX;
    public float offsetY;

    public PositionTouchListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.offsetX = this.view.getX() - event.getRawX();
                this.offsetY = this.view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The marker keeps the same offset from the finger, so it does not jump.
                this.view.setX(event.getRawX() + this.offsetX);
                this.view.setY(event.getRawY() + this.offsetY);
                break;
            default:
                break;
        }
        return true;
    }
}
