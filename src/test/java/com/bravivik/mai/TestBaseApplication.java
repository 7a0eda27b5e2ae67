/*
 * Runs the app's own onCreate between two test-only steps: SoLoader is put in test mode before
 * anything in it can load a native library, and Fresco is set up with buffer memory after it.
 */
package com.bravivik.mai;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric: the host has no native libraries, so SoLoader runs in test mode before Fresco starts,
 * and Fresco then keeps its image bytes in Java buffers instead of native memory.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }
}
