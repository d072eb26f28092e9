/*
 * Closes the home screen's exit dialog and leaves the activity running, unlike the yes button,
 * which also finishes it.
 */
package app.main;

import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.appdata.MainActivity;

public class ExitNoListener implements View.OnClickListener {

    public final MainActivity activity;

    public ExitNoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
