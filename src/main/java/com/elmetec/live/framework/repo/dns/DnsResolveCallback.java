/*
 * Lets a dispatcher run a prepared call through execute and stop it through cancel; HttpCall is
 * one such call.
 */
package com.elmetec.live.framework.repo.dns;

import com.elmetec.live.framework.repo.adapter.RepoAdapter;

/**
 * One prepared call that a dispatcher runs on a pool thread and may cancel.
 */
public interface DnsResolveCallback {
    RepoAdapter.AdapterResult execute(Integer taskId);

    void cancel(int taskId);
}
