/*
 * Holds three fixed limits, 30 frames, 2 retries and 1 thread, identical for every instance
 * whatever Context is passed.
 */
package app.filter.engine;

import android.content.Context;

import app.log.SingleLiveEvent;

public final class CacheConfig {

    public final int frameLimit;
    public final int retryLimit;
    public final int threadLimit;

    public CacheConfig(Context context) {
        this.frameLimit = 30;
        this.retryLimit = 2;
        this.threadLimit = 1;
        new SingleLiveEvent<>();
    }

}
