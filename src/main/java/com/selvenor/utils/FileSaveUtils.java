package com.selvenor.utils;

import android.os.Environment;

import java.io.File;

/**
 * Files in the phone's public DCIM folder.
 */
public class FileSaveUtils {

    /** A new path (named by the time) in DCIM/Torravia, with the given suffix, e.g. ".mp4". */
    public static String getSDcardDCIMFile(String suffix) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Torravia");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + suffix).getAbsolutePath();
    }

    public static boolean copyFile(String src, String dst) {
        return FileUtils.copyFile(src, dst);
    }
}
