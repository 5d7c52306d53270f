/*
 * Builds a single OkHttpClient with cookie storage on disk, 10-second connect, read and write
 * timeouts, and SSL settings from HttpsUtils, then hands it to RxHttp. It also turns on debug
 * logging and sets up a disk cache that falls back to stored responses when a network request
 * fails.
 */
package app.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.ssl.HttpsUtils;

public class NetworkInitializer {

    public static void initNetwork(Application app) {
        // Cookies are persisted in the external cache directory
        File cookieFile = new File(app.getExternalCacheDir(), "RxHttpCookie");

        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();
        RxHttp.init(okHttpClient);

        RxHttp.setDebug(true, true);

        // 100 * 1000 = 100000 is the cache size limit passed to RxHttp.
        RxHttpPlugins.setCache(new File(app.getExternalCacheDir(), "RxHttpCache"), 100 * 1000,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaving the "time" parameter out of the cache key lets requests that differ only in that
        // value share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
