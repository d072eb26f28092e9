/*
 * Shows the unedited image while the user presses the view and hides it again on release, for a
 * before-and-after comparison.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_Manual_Activity;

public class EditTouchListener implements View.OnTouchListener {

    public final Edit_Manual_Activity activity;

    public EditTouchListener(Edit_Manual_Activity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        activity.originalImage.setVisibility(View.VISIBLE);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.originalImage.setVisibility(View.GONE);
        }
        // Returning true consumes the gesture, so later events, including ACTION_UP, still reach
        // this listener.
        return true;
    }
}
