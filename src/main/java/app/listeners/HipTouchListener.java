/*
 * Keeps the hip editor's original image visible for as long as a touch lasts and hides it once the
 * finger lifts.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.Activity.Hip_Edit_Activity;

public class HipTouchListener implements View.OnTouchListener {

    public final Hip_Edit_Activity activity;

    public HipTouchListener(Hip_Edit_Activity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        activity.originalImage.setVisibility(View.VISIBLE);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.originalImage.setVisibility(View.GONE);
        }

        // Consuming every event keeps the whole gesture here, so the lift is seen.
        return true;
    }
}
