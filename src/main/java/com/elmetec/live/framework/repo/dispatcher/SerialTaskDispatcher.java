/*
 * Runs network tasks one at a time on the AsyncTask pool, and makes later tasks wait on the
 * running one. start launches a task from createTask when none is running. Otherwise it registers
 * a waiter from buildCallback in pendingTasks; the waiter blocks in the background on the current
 * task's result and hands that result to its own RepoTask. currentTask, currentTaskId and
 * pendingTasks are shared by every method. updateProgress, cancelTask and remove all dereference
 * currentTask, so they need an earlier start.
 */
package com.elmetec.live.framework.repo.dispatcher;

import android.os.AsyncTask;

import com.elmetec.live.framework.repo.adapter.RepoAdapter;
import com.elmetec.live.framework.repo.dns.DnsResolveCallback;
import com.elmetec.live.framework.repo.task.RepoTask;

import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

/**
SerialTaskDispatcher Description:

串行执行的网络请求处理
 */
public class SerialTaskDispatcher extends TaskDispatcher {

    private final ConcurrentHashMap<Integer, ProgressTask<Integer, Integer, RepoAdapter.AdapterResult>> pendingTasks
            = new ConcurrentHashMap<>();
    /**
     * Null until the first start and again after cancelTask; a finished task stays here until the
     * next start replaces it.
     */
    private ProgressTask<Integer, Integer, RepoAdapter.AdapterResult> currentTask = null;
    Integer currentTaskId;

    @Override
    public Integer start(Integer taskId, RepoTask task, DnsResolveCallback dnsResolveCallback) {
        // A task starts directly when none is current or the current one has finished; otherwise
        // it is queued and waits for the current task's result.
        if (currentTask == null || currentTask.getStatus() == AsyncTask.Status.FINISHED) {
            currentTaskId = taskId;
            currentTask = createTask(task, dnsResolveCallback);
            currentTask.executeOnPool(taskId);
        } else {
            synchronized (pendingTasks) {
                // The waiter gets the new task's callbacks but never runs the new request itself;
                // its result is whatever currentTask.get() returns.
                ProgressTask<Integer, Integer, RepoAdapter.AdapterResult> pending = buildCallback(task);
                pendingTasks.put(taskId, pending);
                pending.executeOnPool(taskId);
            }
        }
        return taskId;
    }

    @Override
    public void updateProgress(final Integer taskHashCode, final int totalSize,
                               final int finishedSize, final int updateFlag, int ifFinished) {
        currentTask.publishUpdate(taskHashCode, totalSize, finishedSize, updateFlag, ifFinished);
    }

    private ProgressTask<Integer, Integer, RepoAdapter.AdapterResult> buildCallback(final RepoTask task) {
        return new ProgressTask<Integer, Integer, RepoAdapter.AdapterResult>() {

            @Override
            public boolean cancelTask(int hashCode) {
                // Cancels only this waiter, with interruption; unlike createTask's version it
                // skips the DNS callback and ignores hashCode.
                return cancel(true);
            }

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // 2: download progress, otherwise upload progress
                if (values[3] == 2) {
                    // Values arrive as [taskHashCode, totalSize, finishedSize, updateFlag,
                    // ifFinished] from updateProgress, so (7, 100, 40, 2, 0) reports 40 of 100
                    // with finished false.
                    task.onDownloadProgress(values[1], values[2], values[4] == 1);
                } else {
                    task.onUploadProgress(values[1], values[2], values[4] == 1);
                }
            }

            @Override
            protected RepoAdapter.AdapterResult doInBackground(final Integer[] params) {
                final RepoAdapter.AdapterResult result = new RepoAdapter.AdapterResult();
                try {
                    return currentTask.get();
                } catch (final CancellationException e) {
                    // A cancelled current task sets success, which onPostExecute maps to
                    // task.onCancel.
                    result.success = true;
                } catch (final InterruptedException | ExecutionException e) {
                    result.error = e;
                }
                return result;
            }

            @Override
            protected void onPostExecute(final RepoAdapter.AdapterResult result) {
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
                super.onCancelled();
                task.onCancel();
            }
        };
    }

    private void clearTasks() {
        pendingTasks.clear();
        currentTask = null;
        currentTaskId = null;
    }

    @Override
    public void cancelTask(Integer taskId) {
        // The current task is cancelled whatever taskId is. Then every waiter blocked in get() is
        // cancelled and all state is dropped, so the next start runs at once.
        currentTask.cancelTask(taskId);
        synchronized (pendingTasks) {
            for (Map.Entry<Integer, ProgressTask<Integer, Integer, RepoAdapter.AdapterResult>> item : pendingTasks.entrySet()) {
                item.getValue().cancelTask(taskId);
            }
            clearTasks();
        }
    }

    @Override
    public void remove(Integer taskId) {
        // With no waiters, only the running task can match. With waiters, the current task is left
        // alone and only a queued match is cancelled and removed.
        if (pendingTasks.size() == 0) {
            if (currentTaskId.equals(taskId)) {
                currentTask.cancelTask(taskId);
            }
        } else {
            synchronized (pendingTasks) {
                /*
                In case the task was removed from the pendingTasks already.
                 */
                if (!currentTaskId.equals(taskId) && pendingTasks.containsKey(taskId)) {
                    pendingTasks.get(taskId).cancelTask(taskId);
                    pendingTasks.remove(taskId);
                }
            }
        }
    }
}
