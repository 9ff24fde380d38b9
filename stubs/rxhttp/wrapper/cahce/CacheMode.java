/* Stand-in for RxHttp (com.github.liujingxing.rxhttp), which no registry serves: the cache modes used. */
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /**
     * Holds only two of RxHttp's cache modes.
     */
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
