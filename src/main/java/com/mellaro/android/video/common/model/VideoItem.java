/*
 * Exposes path and duration through getters only; a fresh instance has a null path and a duration
 * of zero.
 */
package com.mellaro.android.video.common.model;

/**
 * A video on the device: its file path and its duration in milliseconds.
 */
public class VideoItem {
  private String path;
  private long duration;

  public String getPath() {
    return path;
  }

  public long getDuration() {
    return duration;
  }
}
