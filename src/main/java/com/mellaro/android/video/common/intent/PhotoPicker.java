/*
 * Resolves a picked media URI to a file path by checking its scheme and, for content URIs,
 * querying the media store.
 */
package com.mellaro.android.video.common.intent;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns what a media picker returned into a file path.
 */
public class PhotoPicker {

  /**
   * The file behind uri: a file uri's own path, or the media store's data column for a content
   * uri; null when neither is known.
   */
  public static String getPath(Context context, Uri uri) {
    if (uri == null) {
      return null;
    }
    if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
      return uri.getPath();
    }
    if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
      String[] projection = {MediaStore.MediaColumns.DATA};
      // try-with-resources closes the cursor; a null cursor, an empty result or a missing data
      // column all give null.
      try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
        if (cursor != null && cursor.moveToFirst()) {
          int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
          return index < 0 ? null : cursor.getString(index);
        }
      } catch (RuntimeException e) {
        // A failing query, such as one refused for lack of permission, gives null instead of an
        // exception.
        return null;
      }
    }
    // Any other scheme, or no scheme, gives null.
    return null;
  }
}
