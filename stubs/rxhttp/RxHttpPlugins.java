/*
 * Stand-in for RxHttp (com.github.liujingxing.rxhttp), which no registry serves: the global cache setting,
 * answers kept as files in the cache folder, keyed by URL and parameters less the excluded keys.
 */
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static final Set<String> excludedKeys = new HashSet<>();

    /**
     * RxHttp caps its disk cache at maxSize, but this stub ignores that argument, so cached files
     * are never evicted.
     */
    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.clear();
        excludedKeys.addAll(Arrays.asList(keys));
    }

    public static boolean isExcludedCacheKey(String key) {
        return excludedKeys.contains(key);
    }

    private static File cacheFile(String key) {
        if (cacheDir == null || cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        return new File(cacheDir, Integer.toHexString(key.hashCode()));
    }

    public static void writeCache(String key, String body) {
        File file = cacheFile(key);
        if (file != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
            try {
                Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }
    }

    public static String readCache(String key) {
        File file = cacheFile(key);
        try {
            return file != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
