/*
 * Wraps another ResponseBody, passing its media type and length through, and reports download
 * progress as the body is read. source() builds the counting source once and caches it, so every
 * reader shares one running total. Each read adds the bytes it returned and calls the listener
 * with that total, the wrapped length and whether the stream has ended.
 */
package com.bravivik.mai.utils.RetrofitLibary;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Okhttp重写responseBody
 */
public class RetroProgResponseBody extends ResponseBody {
    private ResponseBody responseBody;         //需要包装的ResponseBody
    private RetroProgressListener progressListener;  //进度回调接口
    private BufferedSource bufferedSource;

    public RetroProgResponseBody(RetroProgressListener progressListener, ResponseBody responseBody) {
        this.progressListener = progressListener;
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {

        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which adds nothing; e.g. reads of 8192 and 2000 bytes,
                // then -1, on a 10192-byte body report 8192, then 10192, then 10192 with done
                // true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
