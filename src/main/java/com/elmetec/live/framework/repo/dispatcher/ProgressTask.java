/*
 * Extends AsyncTask with a cancel hook taking a hash code, public progress publishing and pool
 * execution, so that dispatchers can drive a task from outside it.
 */
package com.elmetec.live.framework.repo.dispatcher;

import android.os.AsyncTask;

/**
ProgressTask Description:

task to update the progress
 */

public abstract class ProgressTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public abstract boolean cancelTask(int hashCode);

    public final void publishUpdate(Progress... updates) {
        publishProgress(updates);
    }

    public final AsyncTask<Params, Progress, Result> executeOnPool(Params... params) {
        return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
