/*
 * Gets one bitmap frame from a video file with MediaMetadataRetriever.
 */
package com.mellaro.android.video.media.frame;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Reads one picture out of a video file, e.g. for its cover.
 */
public class VideoFrameExtractor {
  private final String videoPath;

  public VideoFrameExtractor(String videoPath) {
    this.videoPath = videoPath;
  }

  /**
   * The frame at the start of the video, or null when the file cannot be read.
   */
  public Bitmap extractFrame() {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(videoPath);
      return retriever.getFrameAtTime();
    } catch (RuntimeException e) {
      // A bad path or an unreadable file makes setDataSource throw a RuntimeException, which
      // becomes a null result.
      return null;
    } finally {
      // The retriever is released on every path, and a failure while releasing is ignored so it
      // cannot replace the result.
      try {
        retriever.release();
      } catch (Exception ignored) {
      }
    }
  }
}
