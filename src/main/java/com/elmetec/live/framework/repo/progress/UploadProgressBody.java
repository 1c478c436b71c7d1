package com.elmetec.live.framework.repo.progress;

import java.io.IOException;

import k.d0;
import k.x;

import l.d_2;
import l.h_2;
import l.p;

/**
UploadProgressBody Description:

上传监听
**/

public class UploadProgressBody extends d0 {

    protected d0 requestBody;
    protected ProgressListener listener;
    protected CountingSink countingSink;

    public UploadProgressBody(d0 requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    /**
     * @Description 数据包大小，读取失败时返回 -1
     */
    @Override
    public long a() {
        try {
            return requestBody.a();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public x b() {
        return requestBody.b();
    }

    /**
     * @Description  上传的输出
     * @Param [sink]
     * @return void
     */
    @Override
    public void h(d_2 sink) throws IOException {
        // A new counting sink is made on every call, so the byte count starts again from zero if
        // the body is written more than once.
        countingSink = new CountingSink(sink);
        d_2 bufferedSink = p.c(countingSink);

        requestBody.h(bufferedSink);

        // Flushing pushes anything still held in bufferedSink through countingSink, so the last
        // progress callback fires before h returns.
        bufferedSink.flush();

    }

    protected final class CountingSink extends h_2 {

        private long bytesWritten = 0;

        public CountingSink(l.x delegate) {
            super(delegate);
        }

        @Override
        public void f0(l.c_2 source, long byteCount) throws IOException {
            super.f0(source, byteCount);
            bytesWritten += byteCount;

            // Sizes reach the listener in whole KB, truncated: 2,560 bytes reports 2. Finished is
            // true only when the written count equals a(). If a() returned -1, it never becomes
            // true.
            listener.onProgress((int) (UploadProgressBody.this.a() / 1024), (int) (bytesWritten / 1024), (UploadProgressBody.this.a() == bytesWritten));
        }
    }
}
