// Stand-in for the pickmedialib library's helpers: only the member this app calls.
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class w {

    private w() {
    }

    /** Tells the media store of the new file at {@code path}, so galleries list it. */
    public static void l(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, new String[]{path}, null, null);
    }
}
