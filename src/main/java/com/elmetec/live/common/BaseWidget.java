/*
 * Base for screen pieces driven by a host. The host calls inflateInto once, then forwards its own
 * data and lifecycle events through the empty hooks, which subclasses override as needed.
 */
package com.elmetec.live.common;

import android.view.ViewGroup;

/**
 * A part of a screen that puts its own view into a parent (home page, guide page) and follows the
 * host's lifecycle. The host calls inflateInto once, then refreshData, onShow, onStop and onDestroy.
 */
public abstract class BaseWidget {

    /**
     * Only stored here; no method of this class sets it, so the host or subclass must mark it
     * after inflateInto for it to read true.
     */
    private boolean inflated;

    public boolean isInflated() {
        return inflated;
    }

    public void setInflated(boolean inflated) {
        this.inflated = inflated;
    }

    /** Adds the widget's view to parent. */
    public abstract void inflateInto(ViewGroup parent);

    public void refreshData() {
    }

    public void onShow() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
