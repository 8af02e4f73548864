package com.callalio.xyjpk.api;

import java.text.DecimalFormat;

public class FileSizeUtils {

    /**
     * Bytes as megabytes with up to two decimals ("1.5M"; a few KB give "0M"). Nothing at all
     * gives "0", which the setting tab takes as "nothing to clear".
     */
    public static String format(long size) {
        if (size <= 0) {
            return "0";
        }
        DecimalFormat decFormat = new DecimalFormat("0.##");
        // 1048576 is 1024 × 1024; e.g. 1572864 bytes give "1.5M" and 2048 bytes give "0M".
        return decFormat.format(size / (double) 1048576) + "M";
    }

    /**
     * The files directly in a folder, summed and formatted like StringUtil.formatFileSize does a
     * video's stored size, so the two can be compared.
     */
    public static String getFileSize(String path) {
        return StringUtil.formatFileSize(StringUtil.getDirectorySize(path));
    }
}
