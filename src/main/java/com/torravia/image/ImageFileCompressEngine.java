/*
 * Hands the picked URIs to Luban, which compresses them one by one and reports each image to the
 * listener. Every report is forwarded to the caller's callback, keyed by the source.
 */
package com.torravia.image;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Compresses the picked images with Luban; each result goes back as (source, compressed path),
 * or (source, null) when that image could not be compressed.
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        // ignoreBy(100) leaves files under about 100 KB uncompressed.
        Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                // The extension is whatever follows the last dot, so IMG_1.png gives .png. A path
                // with no dot at all gets .jpg.
                int index = filePath.lastIndexOf(".");
                String postfix = index != -1 ? filePath.substring(index) : ".jpg";
                // The new name is a CMP_-prefixed name from DateUtils followed by the source's
                // extension.
                return DateUtils.getCreateFileName("CMP_") + postfix;
            }
        }).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                // The callback may be null; the result is then dropped.
                if (call != null) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) {
                    // A null path marks this source as failed.
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }
}
