package com.example.animator.camera;

import java.io.File;

public class FileUtils {

    /**
     * Folder for face photos. On Android java.io.tmpdir is the app's cache directory.
     */
    public static String getFacePath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "face");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
