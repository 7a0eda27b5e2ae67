package com.bravivik.mai.I;

/**
 * The interface Api data transport.
 */
public interface ApiDataTransport {
    /**
     * Each value is passed together with a type string that says what it means.
     */
    void sendData(String type,double d);
}
