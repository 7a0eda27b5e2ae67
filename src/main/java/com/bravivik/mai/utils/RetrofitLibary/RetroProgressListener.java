/*
 * Receives the running byte count, the total length and an end flag.
 */
package com.bravivik.mai.utils.RetrofitLibary;

public interface RetroProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
