/*
 * Defines the dispatcher contract and builds the AsyncTask that actually runs a request.
 * createTask wraps a RepoTask and a DnsResolveCallback. Its background step calls callback.execute
 * with the first parameter, which is the task id given to executeOnPool. Progress sent through
 * publishUpdate goes to the RepoTask's upload or download handler, and the outcome reaches
 * onCancel, onError or onSuccess on the main thread. Subclasses decide how many such tasks exist
 * at once and which one receives progress and cancellation.
 */
package com.elmetec.live.framework.repo.dispatcher;

import com.elmetec.live.framework.repo.adapter.RepoAdapter;
import com.elmetec.live.framework.repo.dns.DnsResolveCallback;
import com.elmetec.live.framework.repo.task.RepoTask;

/**
TaskDispatcher Description:

framework to host the task execution
 */
public abstract class TaskDispatcher {
    protected ProgressTask<Integer, Integer, RepoAdapter.AdapterResult> createTask(final RepoTask task,
                                                                                   final DnsResolveCallback callback) {
        return new ProgressTask<Integer, Integer, RepoAdapter.AdapterResult>() {

            @Override
            public boolean cancelTask(int hashCode) {
                // Tells the callback to stop the request for hashCode first, then cancels this
                // AsyncTask with interruption.
                callback.cancel(hashCode);
                return cancel(true);
            }

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // 2: download progress, otherwise upload progress
                if (values[3] == 2) {
                    task.onDownloadProgress(values[1], values[2], values[4] == 1);
                } else {
                    task.onUploadProgress(values[1], values[2], values[4] == 1);
                }
            }

            @Override
            protected RepoAdapter.AdapterResult doInBackground(final Integer[] params) {
                return callback.execute(params[0]);
            }

            @Override
            protected void onPostExecute(final RepoAdapter.AdapterResult result) {
                // A result with success set is reported as a cancel. error takes priority next,
                // and only a result with neither flag reaches onSuccess.
                if (result.success) {
                    task.onCancel();
                } else if (result.error != null) {
                    task.onError(result.error);
                } else {
                    task.onSuccess(result);
                }
            }

            @Override
            protected void onCancelled(RepoAdapter.AdapterResult result) {
                onCancelled();
                task.onCancel();
            }
        };
    }

    public abstract Integer start(Integer taskId, RepoTask task, DnsResolveCallback callback);

    public abstract void updateProgress(final Integer taskHashCode, final int totalSize,
                                        final int finishedSize, final int updateFlag, int ifFinished);

    public abstract void cancelTask(Integer taskId);

    public abstract void remove(Integer taskId);
}
