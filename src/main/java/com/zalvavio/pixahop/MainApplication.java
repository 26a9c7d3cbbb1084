/*
 * Sets up the process-wide application object. attachBaseContext runs first: it reads the flag
 * y.t.a.b and either only logs, or passes the app's sourceDir and dataDir to y.t.a.c and turns any
 * failure into a RuntimeException. onCreate then creates the ad loader and adds a
 * CrashlyticsLogTree to the shared list in e0.a.a. It rebuilds the array e0.a.a.c from that list
 * and publishes this instance in appContext last. The constructor only wraps factories in Lazy
 * values, so the holders, configs and getHelper's FilterController are built on their first
 * getValue.
 */
package com.zalvavio.pixahop;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.List;
import java.util.Set;

import app.filter.engine.FilterController;
import app.filter.engine.EngineConfig;
import app.filter.engine.CacheConfig;
import app.filter.engine.PoolConfig;
import app.filter.engine.VideoRenderer;

/**
 * Holds a static context that is set in onCreate and cleared in onTerminate, and wraps each holder
 * and config in a factory passed to LazyKt.lazy.
 */
public final class MainApplication extends Application {

    /**
     * Null until onCreate ends and null again after onTerminate, so code that reads it earlier
     * gets null.
     */
    public static Context appContext = null;
    /**
     * Assigned only in onCreate, so it is null if read before that.
     */
    public app.ads.NativeAdLoader appComponent;

    /**
     * The four config factories pass this application to their constructors only when a factory's
     * invoke() runs, never inside this constructor.
     */
    public final Lazy engineConfig, cacheConfig, poolConfig, videoRenderer;
    /**
     * These four are built from shared INSTANCE factory objects rather than from local classes
     * that capture this application.
     */
    public final Lazy stateHolder, cacheHolder, helperLazy, settingsHolder;

    /**
     * The cast holds because helperLazy wraps FilterControllerFactory, whose invoke() builds a
     * FilterController.
     */
    public final FilterController getHelper() {
        return (FilterController) this.helperLazy.getValue();
    }

    @Override
    public void attachBaseContext(Context base) {
        // Rejects a null base before the superclass stores it.
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        Set<File> installedFiles = y.t.a.a_4;
        Log.i("MultiDex", "Installing application");
        String str = "";
        // When the flag is true, y.t.a.c is not called and only the message is logged.
        if (y.t.a.b) {
            str = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            // Any exception from y.t.a.c becomes a RuntimeException, which stops startup, while a
            // failure to get ApplicationInfo is handled inside and is not fatal.
            try {
                ApplicationInfo applicationInfo = null;
                // A RuntimeException here is logged as a warning and leaves applicationInfo null.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e);
                }
                // Returning here also skips the closing log line.
                if (applicationInfo == null) {
                    Log.i("MultiDex", "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                y.t.a.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes", "", true);
                str = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // For a cause whose message is "x", the text becomes "MultiDex installation failed
                // (x)."; a null message gives "(null).".
                StringBuilder message = new StringBuilder("MultiDex installation failed (");
                message.append(e.getMessage());
                message.append(").");
                throw new RuntimeException(message.toString());
            }
        }
        // Logs either the flag message or "install done".
        Log.i("MultiDex", str);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Intrinsics.checkNotNullParameter(this, "appContext");
        appComponent = new app.ads.NativeAdLoader();
        app.log.CrashlyticsLogTree crashlyticsLogTree = new app.log.CrashlyticsLogTree();
        e0.a.a.b[] treeArray = e0.a.a.a_4;
        // The check compares by identity, so only that same object is rejected.
        if (crashlyticsLogTree == e0.a.a.d) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        List<e0.a.a.b> list = e0.a.a.b;
        // The add and the array rebuild share one lock, so e0.a.a.c always matches the list. For
        // example, a list of two items becomes three, and the new array holds all three in
        // insertion order.
        synchronized (list) {
            list.add(crashlyticsLogTree);
            e0.a.a.c = (e0.a.a.b[])list.toArray(new e0.a.a.b[list.size()]);
        }

        // Set last, so a non-null appContext means the setup above has finished.
        appContext = this;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appContext = null;
    }

    public MainApplication() {
        super();
        // LazyKt.lazy with only an initializer is synchronized, so each factory runs at most once,
        // even when several threads call getValue.
        this.stateHolder = LazyKt.lazy(StateHolderFactory.INSTANCE);
        this.cacheHolder = LazyKt.lazy(CacheHolderFactory.INSTANCE);

        this.helperLazy = LazyKt.lazy(FilterControllerFactory.INSTANCE);
        this.settingsHolder = LazyKt.lazy(SettingsHolderFactory.INSTANCE);

        // Each local factory captures MainApplication.this. The config is built only on the first
        // engineConfig.getValue, after construction has finished.
        final class EngineConfigFactory extends Lambda<EngineConfig> implements Function0<EngineConfig> {
            public EngineConfigFactory() {
                super(0);
            }

            @Override
            public EngineConfig invoke() {
                return new EngineConfig(MainApplication.this);
            }
        }
        this.engineConfig = LazyKt.lazy(new EngineConfigFactory());

        final class CacheConfigFactory extends Lambda<CacheConfig> implements Function0<CacheConfig> {
            public CacheConfigFactory() {
                super(0);
            }

            @Override
            public CacheConfig invoke() {
                return new CacheConfig(MainApplication.this);
            }
        }
        this.cacheConfig = LazyKt.lazy(new CacheConfigFactory());

        final class PoolConfigFactory extends Lambda<PoolConfig> implements Function0<PoolConfig> {
            public PoolConfigFactory() {
                super(0);
            }

            @Override
            public PoolConfig invoke() {
                return new PoolConfig(MainApplication.this);
            }
        }
        this.poolConfig = LazyKt.lazy(new PoolConfigFactory());

        final class VideoRendererFactory extends Lambda<VideoRenderer> implements Function0<VideoRenderer> {
            public VideoRendererFactory() {
                super(0);
            }

            @Override
            public VideoRenderer invoke() {
                return new VideoRenderer(MainApplication.this);
            }
        }
        this.videoRenderer = LazyKt.lazy(new VideoRendererFactory());
    }


}
