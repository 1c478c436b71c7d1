package com.elmetec.live.framework.repo.progress;

import java.io.IOException;

import k.f0;
import k.x;

import l.e_2;
import l.i_2;
import l.p;
import l.y;

/**
DownloadProgressBody Description:

包装ReponseBody，监听下载过程
**/

public class DownloadProgressBody extends f0 {

    private final f0 responseBody;
    private final ProgressListener listener;
    private e_2 cachedSource;

    public DownloadProgressBody(f0 responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * 包装source
     */
    private y wrapSource(y source) {
        return new i_2(source) {

            long totalRead = 0;

            @Override
            public long L0(l.c_2 sink, long byteCount) throws IOException {
                long bytesRead = super.L0(sink, byteCount);
                // A read of -1 marks the end of the stream and is not added, so totalRead stays
                // the real byte sum.
                totalRead += bytesRead != -1 ? bytesRead : 0;
                // Reported in whole KB. Finished is signalled only by the read that returns -1,
                // not by reaching the total.
                listener.onProgress((int) (responseBody.h() / 1024),
                        (int) (totalRead / 1024), bytesRead == -1);
                return bytesRead;
            }

        };
    }

    @Override
    public long h() {
        return responseBody.h();
    }

    @Override
    public x i() {
        return responseBody.i();
    }

    @Override
    public e_2 v() {
        // The wrapped source is built once and reused, so every caller shares one running
        // totalRead.
        if (cachedSource == null) {
            cachedSource = p.d(wrapSource(responseBody.v()));
        }
        return cachedSource;
    }
}
