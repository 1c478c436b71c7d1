/*
 * Wraps an OkHttp response body so that every read of its content reports cumulative progress to a
 * ProgressListener; length and type come straight from the wrapped body.
 */
package com.elmetec.live.framework.repo.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
DownloadProgressBody Description:

包装ReponseBody，监听下载过程
**/

public class DownloadProgressBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource cachedSource;

    public DownloadProgressBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * 包装source
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            long totalRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                totalRead += bytesRead != -1 ? bytesRead : 0;
                // Sizes are whole KB, truncated. With a 5,000-byte body and 3,000 bytes read, it
                // reports (4, 2, false). The end-of-stream read returns -1, adds nothing and
                // reports finished. A length of -1 gives a total of 0.
                listener.onProgress((int) (responseBody.contentLength() / 1024),
                        (int) (totalRead / 1024), bytesRead == -1);
                return bytesRead;
            }

        };
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Caching keeps one wrapped source, so totalRead accumulates across calls to source(); a
        // fresh wrapper would restart the count at zero.
        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return cachedSource;
    }
}
