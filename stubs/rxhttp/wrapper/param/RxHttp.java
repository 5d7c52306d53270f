// Stand-in for the RxHttp library's client holder.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public final class RxHttp {

    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    private RxHttp() {
    }

    /** Sets the client requests go through. */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** debug: log requests; segmentPrint: log long bodies in pieces, so they show whole. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        // Only stored; this stub never logs, unlike RxHttp.
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }
}
