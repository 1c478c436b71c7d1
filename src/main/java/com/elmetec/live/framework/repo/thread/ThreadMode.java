package com.elmetec.live.framework.repo.thread;

/**
ThreadMode Description:

convenient enum to specify the thread utilized
 */
public enum ThreadMode {
    /**
     * Main thread callback
     */
    UI_THREAD,

    /**
     * Work internal thread
     */
    WORKING_THREAD;
}
