/*
 * Static, stateless helpers for size formatting, file and directory size lookup, recursive
 * deletion and phone-number checking. getDirectorySize sums getFileSize over a directory's
 * entries, deletePath hands existing paths to deleteRecursive, and formatFileSize converts sizes
 * over 1024 bytes to KB and passes them to formatSize.
 */
package com.callalio.xyjpk.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static String LOG_TAG = "StringUtil";

    /**
     * Treats the input as already being in KB, so 1536 gives "1.50M". Values of 1073741824 or more
     * return "". The "#.00" pattern drops the leading zero, so 0 would give ".00K"; it gives "0K".
     */
    public static String formatSize(double size) {
        DecimalFormat decFormat = new DecimalFormat("#.00");
        String strSize = "";
        if (size < 1024) {
            strSize = decFormat.format(size) + "K";
        } else if (size < 1048576) {
            strSize = decFormat.format(size / 1024) + "M";
        } else if (size < 1073741824) {
            strSize = decFormat.format(size / 1048576) + "G";
        }

        if (strSize.equals(".00K")) {
            strSize = "0K";
        }
        return strSize;
    }

    /**
     * Deletes children before the directory itself, since File.delete only removes a directory
     * once it is empty.
     */
    public static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursive(files[i]);
            }
        }

        file.delete();
    }

    /**
     * Accepts 11-digit mobile numbers whose first digits fall in the listed prefixes, e.g.
     * "13812345678", or landlines written as 0 plus two digits, a hyphen and eight digits
     * ("010-12345678"), or 0 plus three digits, a hyphen and seven digits ("0571-1234567").
     * matches() requires the whole string to fit, and a null input throws inside the try, so it
     * returns false.
     */
    public static boolean isValidPhone(String vPhone) {
        try {
            Pattern p = Pattern.compile("^(((13[0-9])|(17[6-8])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$");
            Matcher m = p.matcher(vPhone);
            return m.matches();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * Returns the byte length of a regular file through its FileChannel, or 0 when the path is
     * missing, names a directory or an I/O error occurs. The stream and the channel are both
     * closed in the finally block.
     */
    public static long getFileSize(String sPath) {
        long lSize = 0;
        FileInputStream fis = null;
        FileChannel fc = null;
        File file = null;

        try {
            file = new File(sPath);
            if (file.exists() && file.isFile()) {
                fis = new FileInputStream(file);
                fc = fis.getChannel();
                lSize = fc.size();
            } else {
                LogUtils.debug(LOG_TAG, "file doesn't exist or is not a file");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return lSize;
    }

    /**
     * 0 gives "0KB". Sizes up to 1024 print in bytes with "#.00", so 512 gives "512.00B". Larger
     * sizes are passed on in KB with their fraction, so 1536 gives "1.50K".
     */
    public static String formatFileSize(long lSize) {
        String size = "";
        if (lSize == 0) {
            size = lSize + "KB";
        } else {
            DecimalFormat df = new DecimalFormat("#.00");
            // Exactly 1024 stays in bytes and gives "1024.00B".
            if (lSize > 1024) {
                size = formatSize(lSize / 1024.0);
            } else {
                size = df.format((double) lSize) + "B";
            }
        }
        return size;
    }

    /**
     * Sums only the direct entries of a directory, because getFileSize returns 0 for
     * subdirectories: a directory holding a 100-byte file and a subfolder of 1 MB gives 100. A
     * null path or a non-directory gives 0.
     */
    public static long getDirectorySize(String sPath) {
        long lSize = 0;
        if (sPath != null) {
            File fiDirectory = new File(sPath);
            if (fiDirectory != null && fiDirectory.isDirectory()) {
                String lsFiles[] = fiDirectory.list();

                for (String sName : lsFiles) {
                    if (sName != null) {
                        sPath = fiDirectory.getAbsolutePath() + File.separator + sName;
                        lSize += getFileSize(sPath);
                    }
                }
            }
        }

        return lSize;
    }

    /**
     * Deletes only when the path exists, so a missing path does nothing.
     */
    public static void deletePath(String sPath) {
        File fiPath = new File(sPath);
        if (fiPath.exists()) {
            StringUtil.deleteRecursive(fiPath);
        }
    }
}
