/*
 * Suppresses actions that come too close together: isRepeated returns true while fewer than
 * interval milliseconds have passed since the last accepted call, and setInterval returns this so
 * the interval can be set inline.
 */
package com.elmetec.live.common.util;

/**
 * 防止连续点击
 */
public class ClickThrottle {

    private long lastTime = -1;
    private int interval;

    public boolean isRepeated() {
        long currentTime = System.currentTimeMillis();
        // 当前执行时间与上次执行时间的间隔小于interval，return true，不执行操作
        if (lastTime != -1 && (currentTime - lastTime) < (interval)) {
            return true;
        }

        lastTime = currentTime;
        return false;
    }

    public ClickThrottle setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public interface Callback {
        public void onAllowed();

        public void onBlocked();
    }


}
