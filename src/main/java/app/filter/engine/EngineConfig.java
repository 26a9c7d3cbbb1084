/*
 * Holds three fixed limits, 30 frames, 2 retries and 1 thread, and declares the empty
 * ConfigListener interface that RecordingOptions accepts.
 */
package app.filter.engine;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

public final class EngineConfig {

    public final int frameLimit;
    public final int retryLimit;
    public final int threadLimit;

    public EngineConfig(Context context) {
        this.frameLimit = 30;
        this.retryLimit = 2;
        this.threadLimit = 1;
        new MutableLiveData<>();
    }

    public interface ConfigListener {
    }

}
