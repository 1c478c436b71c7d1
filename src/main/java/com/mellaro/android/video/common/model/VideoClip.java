/*
 * A mutable holder with a single public path field that callers set and read directly.
 */
package com.mellaro.android.video.common.model;

/**
 * One thumbnail of the trim strip: the path of its image.
 */
public class VideoClip {
  public String path;
}
