// Stand-in for the RxHttp library's cache settings.
package h;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;

public final class e_2 {

    private static Cache cache;
    private static h.f.b.b cacheMode;
    private static List<String> ignoredKeyParams;

    private e_2() {
    }

    /** Response cache in {@code dir} up to {@code maxSize} bytes, used as {@code mode} says. */
    public static void h(File dir, long maxSize, h.f.b.b mode) {
        cache = new Cache(dir, maxSize);
        cacheMode = mode;
    }

    /** Query params left out of cache keys (e.g. a timestamp). */
    public static void j(String... ignoreParams) {
        ignoredKeyParams = Arrays.asList(ignoreParams);
    }
}
