/*
 * Infers soft-keyboard visibility from changes in a window's visible display frame. A
 * global-layout listener on the decor view compares each frame height with the last recorded one.
 * A shrink of more than 200 px is reported as shown and a growth of more than 200 px as hidden,
 * each passing the difference. observe creates the observer and then sets the listener. Nothing
 * here removes the layout listener from the view tree.
 */
package com.elmetec.live.common.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public class SoftKeyboardObserver {
    //键盘状态改变监听器
    public interface SoftKeyboardListener {
        public void onKeyboardShown(int height);

        public void onKeyboardHidden(int height);
    }

    private SoftKeyboardListener listener;
    private View decorView;
    int previousHeight;

    public SoftKeyboardObserver(Window window) {
        decorView = window.getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                      @Override
                                      public void onGlobalLayout() {
                                          Rect rect = new Rect();
                                          decorView.getWindowVisibleDisplayFrame(rect);
                                          int currentHeight = rect.height();
                                          System.out.println(currentHeight + "");
                                          // The first layout only records a baseline; a
                                          // previousHeight of 0 means not yet measured.
                                          if (previousHeight == 0) {
                                              previousHeight = currentHeight;
                                              return;
                                          }
                                          if (previousHeight == currentHeight) {
                                              return;
                                          }
                                          // Example: 2200 to 1400 is a drop of 800, so
                                          // onKeyboardShown(800) fires and 1400 becomes the
                                          // baseline. Changes of 200 or less leave the baseline
                                          // untouched, so small steps add up against the old
                                          // value.
                                          if (previousHeight - currentHeight > 200) {
                                              if (listener != null) {
                                                  listener.onKeyboardShown(previousHeight - currentHeight);
                                              }

                                              previousHeight = currentHeight;
                                              return;
                                          }

                                          if (currentHeight - previousHeight > 200) {
                                              if (listener != null) {
                                                  listener.onKeyboardHidden(currentHeight - previousHeight);
                                              }

                                              previousHeight = currentHeight;
                                          }

                                      }
                                  }
        );
    }

    public static void observe(Window window, SoftKeyboardListener listener) {
        // The listener is set after the constructor registers the layout callback; a callback that
        // runs before that finds a null listener but still moves the baseline.
        new SoftKeyboardObserver(window).setOnSoftKeyBoardChangeListener(listener);
    }

    private void setOnSoftKeyBoardChangeListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }
}
