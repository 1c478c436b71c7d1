/*
 * Called before starting an intent that views a file, so the uri scheme and the grants suit the
 * device's Android version.
 */
package com.mellaro.merchant.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Puts a file into a VIEW intent. From Android 7 on the file goes out as a content:// uri of the
 * app's "<package>.fileprovider" provider (the authority ShareHelper gives to the share SDK too),
 * with read permission granted, and write permission when writeAble; before that as a file:// uri.
 */
public class FileIntentHelper {

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the provider's configured paths.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        // Data and type are set together, because setData alone clears the type and setType alone
        // clears the data.
        intent.setDataAndType(uri, type);
    }
}
