/*
 * Chooses the dispatcher in RepoAdapter: SHARED gives a serial dispatcher and SINGLE a single-task
 * one.
 */
package com.elmetec.live.framework.repo.task;

public enum RepoScope {
    SHARED, SINGLE
}
