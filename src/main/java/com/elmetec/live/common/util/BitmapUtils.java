/*
 * Static helpers that turn bitmaps into Base64 data URIs and back, compress them to JPEG, render a
 * measured View into a bitmap and save bitmaps as JPEG files under external storage. Saving runs
 * from saveBitmap into saveBitmapToGallery, which takes the folder from getSaveDir, writes a
 * timestamped file, recycles the bitmap and asks the media scanner to index it. getSaveDir builds
 * the folder path once and keeps it in cachedDirPath.
 */
package com.elmetec.live.common.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.elmetec.live.common.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BitmapUtils {

    /**
     * 图片缓存路径
     */
    private static String cachedDirPath = "";
    private static String subDirName = "merchant";
    private static String rootDirName = "xinshu";
    /**
     * SDCARD根目录
     */
    private static final File externalDir = Environment.getExternalStorageDirectory();

    /**
     * Stripped before decoding and prepended after encoding, so both directions use one prefix.
     */
    private static String dataUriPrefix = "data:image/png;base64,";

    /**
     * 将Base64字符串（可带data URI前缀）解码为Bitmap
     *
     * @param imageBase64 Base64图片数据
     * @return 解码得到的Bitmap，失败时为null
     */
    public static Bitmap decodeBase64Image(String imageBase64) {
        if (TextUtils.isEmpty(imageBase64)) {
            return null;
        }
        if (imageBase64.startsWith(dataUriPrefix)) {
            imageBase64 = imageBase64.replace(dataUriPrefix, "");
        }
        Bitmap bitmap = null;
        try {
            // Malformed Base64 throws IllegalArgumentException, caught below, and bytes that are
            // not an image make decodeByteArray return null, so both cases end as null.
            byte[] bytes = Base64.decode(imageBase64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String encodeToBase64DataUri(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        byte[] b = baos.toByteArray();
        String base64 = Base64.encodeToString(b, Base64.DEFAULT);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.gc();
        return dataUriPrefix + base64;
    }

    /**
     * Null entries are skipped and each close failure is only logged, so one failing stream does
     * not stop the rest from closing.
     */
    static void closeQuietly(Closeable... closeables) {
        if (closeables == null || closeables.length == 0) {
            return;
        }
        for (Closeable close : closeables) {
            if (close != null) {
                try {
                    close.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把位图以指定大小，得到byte[]
     *
     * @param image   位图
     * @param maxSize 最大大小（KB）
     * @return 压缩后的数据
     */
    public static byte[] compressToMaxSize(Bitmap image, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        Log.d("bmp", "CompressFormat before ===== " + image.getByteCount() / 1000 + "kb");
        int options = 90;
        // Integer division by 1024 rounds down: with maxSize 100, output of 103,300 bytes counts
        // as 100 KB and passes. Quality steps 90, 80 and so on down to 10; after trying 10,
        // options becomes 0 and the loop stops, so the result can still exceed maxSize.
        while (baos.toByteArray().length / 1024 > maxSize) {//循环判断如果压缩后图片是否大于指定值,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
            if (options < 10) {
                break;
            }
        }
        return baos.toByteArray();
    }

    public static String compressFileToBase64(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // decodeFile returns null for a missing or undecodable file, and encodeToBase64DataUri
        // then throws NullPointerException at bmp.compress.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        return BitmapUtils.encodeToBase64DataUri(bmp);
    }

    /**
     * 针对view生成bitmap
     *
     * @param v 要绘制的view
     * @return 生成的bitmap，view未测量时为null
     */
    public static Bitmap captureView(View v) {
        // These are measured sizes, so the view must have been measured first; a zero width or
        // height returns null.
        int mWidthSpec = v.getMeasuredWidth();
        int mHeightSpec = v.getMeasuredHeight();


        if (mWidthSpec <= 0 || mHeightSpec <= 0)
            return null;

        Bitmap bitmap = Bitmap.createBitmap(mWidthSpec, mHeightSpec, Bitmap.Config.ARGB_8888);
        if (bitmap == null)
            return null;
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);

        v.draw(canvas);

        return bitmap;
    }

    /**
     * 获取保存路径
     */
    public static String getSaveDir() {
        // Computed once; later calls return the cached path even if the folder was deleted since,
        // which saveBitmapToGallery covers by checking again.
        if (TextUtils.isEmpty(cachedDirPath)) {
            cachedDirPath = externalDir.getAbsolutePath() + File.separator + rootDirName + File.separator + subDirName;
            File directory = new File(cachedDirPath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
        }
        return cachedDirPath;
    }

    /**
     * 保存相册
     *
     * @param bm 要保存的位图
     * @return 保存的文件路径
     */
    public static String saveBitmap(final Bitmap bm) {
        return saveBitmapToGallery(bm, true);
    }

    public static String saveBitmapToGallery(final Bitmap bm, final boolean showToast) {
        String filePath = getSaveDir();
        FileOutputStream fos = null;
        File f = null;

        File directory;
        try {
            directory = new File(filePath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // 写到本地
            String filename = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
            filePath += File.separator + filename + ".jpg";
            f = new File(filePath);
            fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The toast is shown only when called on the main thread.
            if (showToast && Looper.getMainLooper() == Looper.myLooper()) {
                ToastUtil.show("已保存至相册");
            }
            scanMediaFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            filePath = null;
        } finally {
            // The caller's bitmap is recycled whether or not the write succeeded, so it must not
            // be used after this call.
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
            // On success fos is already closed; this mainly closes it when an exception came
            // before fos.close().
            closeQuietly(fos);
        }
        // A failed write returns null.
        return filePath;
    }

    /**
     * 刷新图库
     *
     * @param filePath 文件路径
     */
    private static void scanMediaFile(String filePath) {

        // Broadcasting the file Uri asks the media scanner to index the new JPEG so the gallery
        // lists it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filePath));
        mediaScanIntent.setData(contentUri);
        BaseApplication.context.sendBroadcast(mediaScanIntent);
    }
}
