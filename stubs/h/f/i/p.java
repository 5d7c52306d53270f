// Stand-in for the RxHttp library's client holder.
package h.f.i;

import okhttp3.OkHttpClient;

public final class p {

    private static OkHttpClient client;
    private static boolean debug;
    private static boolean logFull;

    private p() {
    }

    /** Sets the client requests go through. */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** debug: log requests; full: log whole bodies too. */
    public static void p(boolean debug, boolean full) {
        p.debug = debug;
        p.logFull = full;
    }
}
