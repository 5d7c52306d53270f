package app.util;

import android.app.Application;

import h.f.b.b;
import h.f.i.p;
import h.f.l.a;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    /**
     * Every timeout is 10 seconds. Cookies and the response cache both live under the external
     * cache directory.
     */
    public static void initNetwork(Application app) {
        // Cookies are persisted in the external cache directory
        File cookieFile = new File(app.getExternalCacheDir(), "RxHttpCookie");

        a.c sslParams = a.c();

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new h.f.e.a(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslParams.a, sslParams.b)
                .build();
        p.m(okHttpClient);

        p.p(true, true);

        // The cache limit is 100 * 1000 = 100000. REQUEST_NETWORK_FAILED_READ_CACHE makes the
        // cache the fallback when a request fails.
        h.e_2.h(new File(app.getExternalCacheDir(), "RxHttpCache"), 100 * 1000,
                b.REQUEST_NETWORK_FAILED_READ_CACHE);
        h.e_2.j("time");
    }
}
