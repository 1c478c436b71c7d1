// Stand-in for photopicker (not served by the registry): one picked image or video, held as a local file.
package com.rain.photopicker.bean;

public class MediaData {
    /** The picked file (a copy in the cache when the system picker gave a content Uri). */
    public String path;
    /** The cropped copy, when the pick asked for a crop; else null. */
    public String cropPath;
    /** No compression happens in the picker, so this stays null. */
    public String compressPath;
    public String mimeType;
    /** Bytes. */
    public long size;
    /** Milliseconds, for a video; 0 for an image. */
    public long duration;

    public String getPath() {
        return path;
    }

    public String getCropPath() {
        return cropPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPrimaryPath() {
        return compressPath;
    }

    public String getSecondaryPath() {
        return cropPath;
    }

    public String getDefaultPath() {
        return path;
    }

    public String getImagePath() {
        return path;
    }

    public String getVideoPath() {
        return path;
    }

    /** The cropped copy, or the picked file when there was no crop. */
    public String getClipImagePath() {
        return cropPath != null ? cropPath : path;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    /** The file to use: compressed, else cropped, else the picked one. */
    public String b() {
        if (compressPath != null && !compressPath.isEmpty()) {
            return compressPath;
        }
        if (cropPath != null && !cropPath.isEmpty()) {
            return cropPath;
        }
        return path;
    }

    public String c() {
        return path;
    }

    public long d() {
        return duration;
    }

    public String k() {
        return path;
    }

    public long l() {
        return size;
    }
}
