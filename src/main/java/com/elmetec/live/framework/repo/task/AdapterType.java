/*
 * Adapter kinds that RepoAdapter.create can build; HTTP leads to HttpAdapter.
 */
package com.elmetec.live.framework.repo.task;

public enum AdapterType {
    HTTP
}
