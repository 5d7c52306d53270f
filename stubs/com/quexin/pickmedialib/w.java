// Stand-in for the pickmedialib library's helpers.
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class w {

    private w() {
    }

    /** Tells the media store of the new file at {@code path}, so galleries list it. */
    public static void l(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
