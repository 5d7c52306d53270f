// Stand-in for the RxHttp library's cache modes.
package h.f.b;

public enum b {
    /** Ask the network; when that fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
