/*
 * Compresses a list of image files with the Luban library into the app's external cache directory.
 * compressImages skips empty paths and GIFs, leaves files under 100 KB uncompressed, and forwards
 * each result to the callback. CompressCallback counts each success or error and calls
 * onAllCompressed when the count reaches the total set by reset, so reset must be called with the
 * image count before compressing.
 */
package com.mellaro.merchant.android.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressor {

    /**
     * 压缩图片的缓存目录
     */
    public static File getCompressCacheDir(Context context) {
        // On API 8 and later the platform's external cache directory is used, and
        // getExternalCacheDir can return null when external storage is unavailable.
        if (supportsExternalCacheDir()) {
            return context.getExternalCacheDir();
        }

        // 外部存储的应用临时缓存目录
        String rootCache = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + rootCache);
    }

    private static boolean supportsExternalCacheDir() {
        return Build.VERSION.SDK_INT >= 8;
    }

    public static void compressImages(Context context, List<String> images, @NonNull OnCompressListener callback) {
        Luban.with(context)
                .load(images)
                .ignoreBy(100)
                .setTargetDir(getCompressCacheDir(context).getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // The extension check is case-insensitive, so ".GIF" files are skipped
                        // too.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(callback)
                .launch();
    }

    /**
     * Call reset(n) with the number of images before launching, because onAllCompressed fires only
     * when completedCount equals totalCount exactly. For example, after reset(3), two successes
     * and one error call it once with the two files.
     */
    public static class CompressCallback implements OnCompressListener {
        protected int completedCount;
        protected int totalCount;
        protected List<File> files = new ArrayList<>();

        public void reset(int totalCount) {
            completedCount = 0;
            files.clear();
            this.totalCount = totalCount;
        }

        @Override
        public void onStart() {
            Log.d("repo", "compress onStart()");
        }

        @Override
        public void onSuccess(File file) {
            Log.d("repo", "compress onSuccess()");
            completedCount++;
            files.add(file);

            // The equality test fires once per reset. Any later callbacks push completedCount past
            // totalCount and never match again.
            if (totalCount == completedCount) {
                onAllCompressed(files);
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.d("repo", "compress onError()");
            // An error counts toward completion but adds no file, so onAllCompressed can receive
            // fewer files than totalCount.
            completedCount++;
            if (totalCount == completedCount) {
                onAllCompressed(files);
            }
        }

        /**
         * Hook for subclasses. The list passed in is the files field itself, which the next reset
         * clears, so copy it if it is needed later.
         */
        protected void onAllCompressed(List<File> files) {

        }
    }

}
