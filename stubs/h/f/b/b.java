// Stand-in for the RxHttp library's cache modes: only the member this app calls.
package h.f.b;

/** How requests use the response cache. */
public enum b {
    /** Ask the network; when that fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
