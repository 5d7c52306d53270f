// Stand-in for the RxHttp library's cache settings: only the members this app calls.
package h;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Cache;

/** The response cache (folder, size, mode) and the query params left out of cache keys. */
public final class e_2 {

    private static volatile Cache cache;
    private static volatile h.f.b.b cacheMode;
    private static volatile Set<String> ignoredKeyParams = Collections.emptySet();

    private e_2() {
    }

    /** Cache in {@code dir} up to {@code maxSize} bytes, used by {@code mode}. */
    public static void h(File dir, long maxSize, h.f.b.b mode) {
        // a folder with no absolute place (no storage) gives no disk cache
        cache = dir != null && dir.isAbsolute() ? new Cache(dir, maxSize) : null;
        cacheMode = mode;
    }

    /** Query params whose values do not count in the cache key (e.g. a timestamp). */
    public static void j(String... ignoreParams) {
        ignoredKeyParams = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(ignoreParams)));
    }

    public static Cache getCache() {
        return cache;
    }

    public static h.f.b.b getCacheMode() {
        return cacheMode;
    }

    public static Set<String> getIgnoredKeyParams() {
        return ignoredKeyParams;
    }
}
