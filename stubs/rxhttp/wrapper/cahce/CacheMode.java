// Stand-in for the RxHttp library's cache modes.
package rxhttp.wrapper.cahce;

/**
 * Only one mode here; RxHttp's enum also has ONLY_NETWORK and others.
 */
public enum CacheMode {
    /** Ask the network; when that fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
