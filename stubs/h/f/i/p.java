// Stand-in for the RxHttp library's client holder: only the members this app calls.
package h.f.i;

import okhttp3.OkHttpClient;

/** Holds the OkHttpClient requests go through, and the debug/log switches. */
public final class p {

    private static volatile OkHttpClient client;
    private static volatile boolean debug;
    private static volatile boolean logFull;

    private p() {
    }

    /** Sets the client requests use. */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** The client set by m(), or a default one when none was. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** debug: log requests; full: log whole bodies too. */
    public static void p(boolean debug, boolean full) {
        p.debug = debug;
        p.logFull = full;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isLogFull() {
        return logFull;
    }
}
