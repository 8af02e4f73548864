package com.callalio.xyjpk.api;

import java.io.File;

/**
 * Tells the files in the download folders apart.
 */
public class FileChecker {

    /**
     * A regular file with content.
     */
    public static boolean isValidFile(File file) {
        // Empty files and folders are excluded; a path that does not exist gives false.
        return file.isFile() && file.length() > 0;
    }

    /**
     * A piece a download wrote: a valid file that is not hidden (hidden files are not ours).
     */
    public static boolean isCacheFile(File file) {
        return isValidFile(file) && !file.getName().startsWith(".");
    }
}
