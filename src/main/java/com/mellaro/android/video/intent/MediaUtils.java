/*
 * Returns the video path unchanged as the thumbnail source, so any loader that decodes video
 * frames can use it directly.
 */
package com.mellaro.android.video.intent;

/**
 * Paths of a video's pictures.
 */
public class MediaUtils {

  /**
   * What to load as the video's thumbnail: the video file itself, from which Glide decodes a frame.
   */
  public static String getThumbPath(String videoPath) {
    return videoPath;
  }
}
