package com.selvenor.image;

/**
 * Load progress of an image in percent; 100 means the image is shown.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
