/*
 * Runs one CountDownTimer at a time, held in the timer field. startCountDown replaces any running
 * timer and onTick writes the remaining seconds. onFinish, or removal from the window, calls
 * stopCountDown to restore the saved text and enable the button. A null timer means the button is
 * idle.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button for sending a verification code. startCountDown() disables it and shows the seconds left
 * ("60s", "59s", ...); after 60 seconds its own text comes back and it is enabled again.
 */
public class CountDownButton extends AppCompatButton {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;
    private static final long TICK_MILLIS = 1000L;

    private CountDownTimer timer;
    private CharSequence idleText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calling it again while counting starts the 60 seconds over.
     */
    public void startCountDown() {
        // idleText is saved only when idle, so a restart does not save a text such as "45s" as the
        // button's own text.
        if (timer != null) {
            timer.cancel();
        } else {
            idleText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, TICK_MILLIS) {
            // Worked example: 59 990 ms left gives (59 990 + 999) / 1000 = 60.
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows 60s rather than 59s.
                setText((millisUntilFinished + TICK_MILLIS - 1) / TICK_MILLIS + "s");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        };
        timer.start();
    }

    private void stopCountDown() {
        // Does nothing when idle, so a removal after the countdown has finished leaves the text
        // alone.
        if (timer != null) {
            // Cancel also covers the call from onFinish, where the timer has already ended.
            timer.cancel();
            timer = null;
            setText(idleText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer must not outlive the screen.
        stopCountDown();
        super.onDetachedFromWindow();
    }
}
