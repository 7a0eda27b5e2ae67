/*
 * Passes content type and length through from the wrapped body, but routes every read through a
 * counting source. Each read reports the running byte total, the wrapped body's length, and
 * whether the end was reached. The buffered source is built once and reused, so each body keeps a
 * single running count.
 */
package com.bravivik.mai.utils.net;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody response;
    private ProgressListener progressListener;
    private BufferedSource cachedSource;


    public ProgressResponseBody(ProgressListener progressListener, ResponseBody response) {
        this.progressListener = progressListener;
        this.response = response;
    }

    @Override
    public MediaType contentType() {
        return response.contentType();
    }

    @Override
    public long contentLength() {
        return response.contentLength();
    }


    @Override
    public BufferedSource source() {
        // The source is built only once, so repeated source() calls share one counter; a fresh
        // wrapper would start again from zero.
        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrapSource(response.source()));
        }
        return cachedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = 0L;
                bytesRead = super.read(sink, byteCount);
                // A result of -1 marks the end of the stream and adds nothing. For example, a read
                // of 4096 followed by -1 reports 4096 both times, the second time with done true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null)
                    progressListener.update(totalBytesRead,
                            response.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

}
