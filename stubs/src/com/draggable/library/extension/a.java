// Stand-in for the image viewer com.draggable.library (not served by the registry): shows images full screen in a Dialog, one page each, loaded with plain BitmapFactory; a tap closes it.
package com.draggable.library.extension;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class a {
    public static final Viewer a = new Viewer();

    /** Shows one image. */
    public static void l(Context context, String url) {
        a.c(context, Collections.singletonList(url), 0, false);
    }

    public static class Viewer {
        /**
         * Shows the images from index on. The last flag's meaning is not shown by the callers:
         * it is not used.
         */
        public void c(Context context, final List<String> urls, int index, boolean flag) {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            ViewPager pager = new ViewPager(context);
            pager.setBackgroundColor(Color.BLACK);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return urls.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    ImageView image = new ImageView(container.getContext());
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setOnClickListener(v -> dialog.dismiss());
                    container.addView(image, new ViewGroup.LayoutParams(-1, -1));
                    load(urls.get(position), image, metrics.widthPixels, metrics.heightPixels);
                    return image;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(index);
            dialog.setContentView(pager);
            dialog.show();
        }
    }

    /** Reads a local path, file:// or http(s) address on a background thread and shows it, scaled down to about the screen. */
    private static void load(final String url, final ImageView image, final int width, final int height) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            byte[] data;
            try (InputStream in = url.startsWith("http://") || url.startsWith("https://")
                    ? new URL(url).openStream()
                    : new FileInputStream(url.startsWith("file://") ? url.substring(7) : url)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                data = bytes.toByteArray();
            } catch (IOException e) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap != null) {
                main.post(() -> image.setImageBitmap(bitmap));
            }
        }, "image-viewer").start();
    }
}
