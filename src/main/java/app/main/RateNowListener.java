/*
 * Click handler for the rate button: it builds an ACTION_VIEW intent from the app_link string
 * resource and lets the system choose the activity that opens it.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.appdata.MainActivity;
import com.dexy.enterprize.bodyshapeditor.R;

public class RateNowListener implements View.OnClickListener {

    public final MainActivity activity;

    public RateNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens this app's store page.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.app_link))));
    }
}
