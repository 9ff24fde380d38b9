/*
 * Stand-in for the small path helper lib.file.core, which no registry serves: makes the folder when it is
 * missing and says what it found.
 */
package lib.file.core;

import java.io.File;

public final class PathChecker {

    public static String check(String path) {
        File dir = new File(path);
        if (dir.isDirectory()) {
            return "exists: " + path;
        }
        return (dir.mkdirs() ? "created: " : "cannot create: ") + path;
    }
}
