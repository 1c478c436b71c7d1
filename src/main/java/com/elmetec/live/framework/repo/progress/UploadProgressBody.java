package com.elmetec.live.framework.repo.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
UploadProgressBody Description:

上传监听
**/

public class UploadProgressBody extends RequestBody {

    protected RequestBody requestBody;
    protected ProgressListener listener;
    protected CountingSink countingSink;

    public UploadProgressBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    /**
     * @Description 数据包大小，读取失败时返回 -1
     */
    @Override
    public long contentLength() {
        try {
            return requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    /**
     * @Description  上传的输出
     * @Param [sink]
     * @return void
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new counting sink is made on every call, so the byte count starts again from zero if
        // the body is written more than once.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);

        requestBody.writeTo(bufferedSink);

        // Flushing pushes anything still held in bufferedSink through countingSink, so the last
        // progress callback fires before writeTo returns.
        bufferedSink.flush();

    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;

            // Sizes reach the listener in whole KB, truncated: 2,560 bytes reports 2. Finished is
            // true only when the written count equals contentLength(). If it returned -1, it never becomes
            // true.
            listener.onProgress((int) (UploadProgressBody.this.contentLength() / 1024), (int) (bytesWritten / 1024), (UploadProgressBody.this.contentLength() == bytesWritten));
        }
    }
}
