// Stand-in for photopicker (not served by the registry): picks images or a video through the system picker (ACTION_GET_CONTENT, with the camera offered) and hands them back as MediaData.
package com.rain.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.rain.photopicker.bean.MediaData;
import com.rain.photopicker.h.b;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPicker {
    private static int requests;

    public static void select(ComponentActivity activity, int max, b callback) {
        start(activity, max, false, 0, 0, callback);
    }

    /** The picked image is also cut to width:height from its centre and scaled to width x height (MediaData.cropPath). */
    public static void pickAndCrop(ComponentActivity activity, int max, int width, int height, b callback) {
        start(activity, max, false, width, height, callback);
    }

    public static void pick(ComponentActivity activity, int max, b callback) {
        start(activity, max, false, 0, 0, callback);
    }

    public static void selectPhoto(ComponentActivity activity, int max, b callback) {
        start(activity, max, false, 0, 0, callback);
    }

    public static void pickPhotos(ComponentActivity activity, int max, b callback) {
        start(activity, max, false, 0, 0, callback);
    }

    public static void selectImages(ComponentActivity activity, int max, b callback) {
        start(activity, max, false, 0, 0, callback);
    }

    public static void selectPics(ComponentActivity activity, int max, b callback) {
        start(activity, max, false, 0, 0, callback);
    }

    public static void selectPicture(ComponentActivity activity, int max, b callback) {
        start(activity, max, false, 0, 0, callback);
    }

    public static void pickImages(ComponentActivity activity, int max, b callback) {
        start(activity, max, false, 0, 0, callback);
    }

    public static void selectPhotos(ComponentActivity activity, int max, b callback) {
        start(activity, max, false, 0, 0, callback);
    }

    public static void selectVideo(ComponentActivity activity, b callback) {
        start(activity, 1, true, 0, 0, callback);
    }

    public static void pickVideo(ComponentActivity activity, b callback) {
        start(activity, 1, true, 0, 0, callback);
    }

    /**
     * Starts the system picker. On RESULT_OK the picked items (at most max) are made local files
     * and passed to the callback; a cancelled or empty pick calls nothing. A crop size of 0 means
     * no crop.
     */
    static void start(final ComponentActivity activity, final int max, final boolean video,
                      final int cropWidth, final int cropHeight, final b callback) {
        Intent content = new Intent(Intent.ACTION_GET_CONTENT);
        content.setType(video ? "video/*" : "image/*");
        content.addCategory(Intent.CATEGORY_OPENABLE);
        if (max > 1) {
            content.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(content, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{
                new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)});

        final List<ActivityResultLauncher<Intent>> launcher = new ArrayList<>(1);
        launcher.add(activity.getActivityResultRegistry().register("photopicker#" + (++requests),
                new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
                    launcher.get(0).unregister();
                    if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                        return;
                    }
                    ArrayList<MediaData> list = read(activity, result.getData(), max, cropWidth, cropHeight);
                    if (!list.isEmpty()) {
                        callback.selectResult(list);
                    }
                }));
        launcher.get(0).launch(chooser);
    }

    private static ArrayList<MediaData> read(Activity activity, Intent data, int max, int cropWidth, int cropHeight) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<MediaData> list = new ArrayList<>();
        File dir = new File(activity.getCacheDir(), "photopicker");
        dir.mkdirs();
        if (uris.isEmpty()) {
            // The camera without an output Uri answers with a small bitmap in the "data" extra.
            Parcelable thumb = data.getParcelableExtra("data");
            if (thumb instanceof Bitmap) {
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                if (save((Bitmap) thumb, file)) {
                    list.add(media(file, "image/jpeg", cropWidth, cropHeight, dir));
                }
            }
            return list;
        }
        ContentResolver resolver = activity.getContentResolver();
        for (int i = 0; i < uris.size() && list.size() < Math.max(max, 1); i++) {
            Uri uri = uris.get(i);
            String mime = resolver.getType(uri);
            File file;
            if ("file".equals(uri.getScheme())) {
                file = new File(uri.getPath());
                if (mime == null) {
                    mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                }
            } else {
                String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                file = new File(dir, System.currentTimeMillis() + "_" + i + (ext == null ? "" : "." + ext));
                try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[16384];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    continue;
                }
            }
            list.add(media(file, mime, cropWidth, cropHeight, dir));
        }
        return list;
    }

    private static MediaData media(File file, String mime, int cropWidth, int cropHeight, File dir) {
        MediaData media = new MediaData();
        media.path = file.getAbsolutePath();
        media.mimeType = mime;
        media.size = file.length();
        if (mime != null && mime.startsWith("video/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(media.path);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null) {
                    media.duration = Long.parseLong(duration);
                }
            } catch (RuntimeException e) {
                // Not readable as a video: the duration stays 0.
            } finally {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
            }
        } else if (cropWidth > 0 && cropHeight > 0) {
            File cropped = new File(dir, "crop_" + file.getName() + ".jpg");
            if (crop(media.path, cropWidth, cropHeight, cropped)) {
                media.cropPath = cropped.getAbsolutePath();
            }
        }
        return media;
    }

    /** Cuts the largest width:height part from the centre of the image and scales it to width x height. */
    private static boolean crop(String path, int width, int height, File out) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width
                && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return false;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cutWidth = w;
        int cutHeight = (int) ((long) w * height / width);
        if (cutHeight > h) {
            cutHeight = h;
            cutWidth = (int) ((long) h * width / height);
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cutWidth) / 2, (h - cutHeight) / 2, cutWidth, cutHeight);
        Bitmap scaled = Bitmap.createScaledBitmap(cut, width, height, true);
        return save(scaled, out);
    }

    private static boolean save(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
