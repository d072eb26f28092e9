package app.main;

import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.appdata.MainActivity;

public class ExitYesListener implements View.OnClickListener {

    public final MainActivity activity;

    public ExitYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Leaves the app: home is the last screen left.
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
