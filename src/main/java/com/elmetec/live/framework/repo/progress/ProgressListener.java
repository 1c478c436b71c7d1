package com.elmetec.live.framework.repo.progress;

/**
ProgressListener Description:

上传/下载进度回调，大小以 KB 计
 */

public interface ProgressListener {
    /**
     * Sizes are truncated to whole KB, so anything under 1,024 bytes, and a size of -1, both
     * arrive as 0.
     */
    void onProgress(int totalSize, int progressSize, boolean ifFinish);
}
