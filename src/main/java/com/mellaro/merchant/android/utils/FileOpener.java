package com.mellaro.merchant.android.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public class FileOpener {
    private static final String ANY_MIME = "*/*";
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static final String AUDIO_MIME = "audio/*";
    private static final String CHM_MIME = "application/x-chm";
    private static final String EXCEL_MIME = "application/vnd.ms-excel";
    private static final String HTML_MIME = "text/html";
    private static final String IMAGE_MIME = "image/*";
    private static final String PDF_MIME = "application/pdf";
    private static final String PPT_MIME = "application/vnd.ms-powerpoint";
    private static final String TEXT_MIME = "text/plain";
    private static final String VIDEO_MIME = "video/*";
    private static final String WORD_MIME = "application/msword";

    public static void openWithMime(Context context, File file, String str) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(268435456);
        intent.addCategory("android.intent.category.DEFAULT");
        FileIntentHelper.setIntentDataAndType(context, intent, str, file, true);
        context.startActivity(intent);
    }

    private static void openAudio(Context context, File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(67108864);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        FileIntentHelper.setIntentDataAndType(context, intent, AUDIO_MIME, file, false);
        context.startActivity(intent);
    }

    public static void openByExtension(Context context, File file) {
        char c;
        if (file.exists()) {
            String substring = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length());
            switch (substring.toLowerCase()) {
                case "3gp":
                    c = '\u0000';
                    break;
                case "apk":
                    c = '\u0014';
                    break;
                case "bmp":
                    c = 16;
                    break;
                case "chm":
                    c = 23;
                    break;
                case "doc":
                    c = '\b';
                    break;
                case "docx":
                    c = '\t';
                    break;
                case "gif":
                    c = '\r';
                    break;
                case "htm":
                    c = 18;
                    break;
                case "html":
                    c = 19;
                    break;
                case "jpeg":
                    c = 15;
                    break;
                case "jpg":
                    c = '\f';
                    break;
                case "m4a":
                    c = 2;
                    break;
                case "mid":
                    c = 4;
                    break;
                case "mp3":
                    c = 3;
                    break;
                case "mp4":
                    c = 1;
                    break;
                case "ogg":
                    c = 6;
                    break;
                case "pdf":
                    c = 22;
                    break;
                case "png":
                    c = 14;
                    break;
                case "ppt":
                    c = 21;
                    break;
                case "txt":
                    c = 17;
                    break;
                case "wav":
                    c = 7;
                    break;
                case "xls":
                    c = '\n';
                    break;
                case "xlsx":
                    c = 11;
                    break;
                case "xmf":
                    c = 5;
                    break;
                default:
                    c = 65535;
                    break;
            }
            switch (c) {
                case 0:
                case 1:
                    openVideo(context, file);
                    return;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    openAudio(context, file);
                    return;
                case '\b':
                case '\t':
                    openWithMime(context, file, WORD_MIME);
                    return;
                case '\n':
                case 11:
                    openWithMime(context, file, EXCEL_MIME);
                    return;
                case '\f':
                case '\r':
                case 14:
                case 15:
                case 16:
                    openWithMime(context, file, IMAGE_MIME);
                    return;
                case 17:
                    openWithMime(context, file, TEXT_MIME);
                    return;
                case 18:
                case 19:
                    openWithMime(context, file, HTML_MIME);
                    return;
                case 20:
                    openWithMime(context, file, APK_MIME);
                    return;
                case 21:
                    openWithMime(context, file, PPT_MIME);
                    return;
                case 22:
                    openWithMime(context, file, PDF_MIME);
                    return;
                case 23:
                    openWithMime(context, file, CHM_MIME);
                    return;
                default:
                    openWithMime(context, file, ANY_MIME);
            }
        }
    }

    public static void openVideo(Context context, File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(67108864);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        FileIntentHelper.setIntentDataAndType(context, intent, VIDEO_MIME, file, false);
        context.startActivity(intent);
    }
}
