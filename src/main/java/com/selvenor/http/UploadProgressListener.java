/*
 * Single-method callback that receives a current length and a total file length.
 */
package com.selvenor.http;

public interface UploadProgressListener {
    void onProgress(long currentLength, long fileLength);
}
