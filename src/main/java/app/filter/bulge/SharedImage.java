/*
 * Static slots holding one shared bitmap and one image URI.
 */
package app.filter.bulge;

import android.graphics.Bitmap;
import android.net.Uri;

public class SharedImage {
    public static Bitmap bitmap;
    public static Uri uri;
}
