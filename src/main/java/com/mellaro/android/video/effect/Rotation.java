/*
 * Names the four quarter-turn rotations and maps a degree value to one of them.
 */
package com.mellaro.android.video.effect;

/**
 * A picture's rotation in whole quarter turns.
 */
public enum Rotation {
  NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

  /**
   * Degrees to a rotation: 90, 180 and 270 give their turn, any other value NORMAL.
   */
  public static Rotation fromInt(int rotation) {
    // Only exact values match, so 450 or -90 fall back to NORMAL instead of being wrapped.
    switch (rotation) {
      case 90:
        return ROTATION_90;
      case 180:
        return ROTATION_180;
      case 270:
        return ROTATION_270;
      default:
        return NORMAL;
    }
  }
}
