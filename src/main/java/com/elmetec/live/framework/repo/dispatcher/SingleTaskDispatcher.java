package com.elmetec.live.framework.repo.dispatcher;

import com.elmetec.live.framework.repo.adapter.RepoAdapter;
import com.elmetec.live.framework.repo.dns.DnsResolveCallback;
import com.elmetec.live.framework.repo.task.RepoTask;

/**
SingleTaskDispatcher Description:

holds a single task at a time; starting a new one replaces the current task
 */

public class SingleTaskDispatcher extends TaskDispatcher {

    private ProgressTask<Integer, Integer, RepoAdapter.AdapterResult> currentTask = null;

    @Override
    public Integer start(Integer taskId, RepoTask task, DnsResolveCallback dnsResolveCallBack) {
        // The previous task is replaced without being cancelled; later progress updates and
        // cancels go only to the new one.
        currentTask = createTask(task, dnsResolveCallBack);
        currentTask.executeOnPool(taskId);
        // Always returns 0, not the taskId passed in.
        return 0;
    }

    @Override
    public void updateProgress(final Integer taskHashCode, final int totalSize,
                               final int finishedSize, final int updateFlag, int ifFinished) {
        currentTask.publishUpdate(taskHashCode, totalSize, finishedSize, updateFlag, ifFinished);
    }

    @Override
    public void cancelTask(Integer taskId) {
        currentTask.cancelTask(taskId);
    }

    @Override
    public void remove(Integer taskId) {
        // Like cancelTask, this cancels the current task whatever taskId is given.
        currentTask.cancelTask(taskId);
    }

}
