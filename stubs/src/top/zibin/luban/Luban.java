// Stand-in for Luban (not served by the registry): compresses images to JPEG on a background thread with plain BitmapFactory.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    /** The longer side of a compressed image is brought to at most about this many pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> paths) {
            this.paths.addAll(paths);
            return this;
        }

        /** Images of at most this many KB are passed on as they are. */
        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        /** A path the predicate refuses is passed on as it is. */
        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** One onSuccess (the compressed or the original file) or onError per path, in order. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> list = new ArrayList<>(paths);
            // With no target directory the files go straight into the cache directory, where Luban
            // uses a folder inside it.
            final File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            main.post(listener::onStart);
            new Thread(() -> {
                for (int i = 0; i < list.size(); i++) {
                    final String path = list.get(i);
                    File source = new File(path);
                    if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreKb * 1024L) {
                        main.post(() -> listener.onSuccess(source));
                        continue;
                    }
                    try {
                        final File out = compress(source, new File(dir, System.currentTimeMillis() + "_" + i + ".jpg"));
                        main.post(() -> listener.onSuccess(out));
                    } catch (IOException e) {
                        main.post(() -> listener.onError(e));
                    }
                }
            }, "luban").start();
        }

        /**
         * Scales only by powers of two and always writes JPEG, with no turn for the EXIF
         * orientation, unlike Luban, whose own size rule rotates JPEG images by their EXIF tag and
         * can keep PNG with alpha.
         */
        private static File compress(File source, File out) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + source);
            }
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            }
            return out;
        }
    }
}
