/*
 * Saves bitmaps as JPEG files in the temporary folder.
 */
package com.mellaro.android.video.record.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the recorder writes.
 */
public class RecordFileUtil {

  /**
   * Writes the picture as a JPEG named after name plus the current time in the app's temporary
   * folder (java.io.tmpdir, the app's cache on Android) and returns its path; null when there is
   * no picture or the file cannot be written.
   */
  public static String saveImage(String name, Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    // The current time in milliseconds is added to the name, e.g. "cover" becomes
    // cover_<millis>.jpg; two saves with the same name in the same millisecond use the same file.
    File file = new File(System.getProperty("java.io.tmpdir"),
        name + "_" + System.currentTimeMillis() + ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Quality 90 on the 0 to 100 scale; try-with-resources closes the stream.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
      out.flush();
      return file.getAbsolutePath();
    } catch (IOException e) {
      return null;
    }
  }
}
