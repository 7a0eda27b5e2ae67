package com.bravivik.mai.utils.net;

import b.p;
import b.y;

import java.io.IOException;

import okhttp3.af;
import okhttp3.x;

public class ProgressResponseBody extends af {
    private af response;
    private ProgressListener progressListener;
    private b.e cachedSource;


    public ProgressResponseBody(ProgressListener progressListener, af response) {
        this.progressListener = progressListener;
        this.response = response;
    }

    @Override
    public x contentType() {
        return response.contentType();
    }

    @Override
    public long contentLength() {
        return response.contentLength();
    }


    @Override
    public b.e source() {
        // Built once, so repeated source() calls read through one counting wrapper instead of
        // restarting the total.
        if (cachedSource == null) {
            cachedSource = p.e(wrapSource(response.source()));
        }
        return cachedSource;
    }

    private y wrapSource(y source) {
        return new b.i(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(b.c_2 sink, long byteCount) throws IOException {
                long bytesRead = 0L;
                bytesRead = super.read(sink, byteCount);
                // -1 marks end of stream and adds nothing. That same read reports done=true. For
                // example, reads of 8192, 2000, then -1 report 8192, 10192, and finally 10192
                // done.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null)
                    progressListener.update(totalBytesRead,
                            response.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

}
