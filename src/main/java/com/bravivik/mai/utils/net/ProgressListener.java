package com.bravivik.mai.utils.net;

/**
 * bytesRead is the running total, not the size of the last read. update runs on every read,
 * including the final one.
 */
public interface ProgressListener {
    /**
     * @param bytesRead     已完成或正在进行下载的字节数
     * @param contentLength When done, the total size in bytes of the stream
     *                      or -1 if the length was not available before this stream completed.
     * @param done          True is the stream has been fully downloaded, false otherwise
     **/
    void update(long bytesRead, long contentLength, boolean done);
}
