/*
 * Ad listener for the share screen that overrides only the load-failure callback and leaves it
 * empty, so failed loads are ignored.
 */
package app.listeners;

import com.bellanix.enterprize.bodyshapeditor.Activity.ShareImage_Activity;
import com.google.android.gms.ads.AdListener;

public class ShareAdListener extends AdListener {

    public final ShareImage_Activity activity;

    public ShareAdListener(ShareImage_Activity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
