// Stand-in for the RxHttp library's cache settings.
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {

    private static Cache cache;
    private static CacheMode cacheMode;
    private static List<String> excludeCacheKeys;

    private RxHttpPlugins() {
    }

    /** Response cache in {@code directory} up to {@code maxSize} bytes, used as {@code cacheMode} says. */
    public static void setCache(File directory, long maxSize, CacheMode cacheMode) {
        // These settings are only stored and nothing here reads them, unlike RxHttp, which caches
        // responses with them.
        cache = new Cache(directory, maxSize);
        RxHttpPlugins.cacheMode = cacheMode;
    }

    /** Query params left out of cache keys (e.g. a timestamp). */
    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = Arrays.asList(keys);
    }
}
