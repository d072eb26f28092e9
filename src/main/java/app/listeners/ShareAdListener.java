package app.listeners;

import b.e.b.b.a.c_2;

import com.bellanix.enterprize.bodyshapeditor.Activity.ShareImage_Activity;

public class ShareAdListener extends c_2 {

    public final ShareImage_Activity activity;

    public ShareAdListener(ShareImage_Activity activity){
        super();
        this.activity = activity;
    }

    /**
     * An empty override, so this callback has no effect.
     */
    @Override
    public void c(int i) {
    }
}
