package com.zalvavio.pixahop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.filter.engine.FilterController;
import app.filter.engine.VideoRendererLogger;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    /** The screens share the application's one FilterController: built on first use, then reused. */
    @Test
    public void helperIsBuiltOnFirstUseAndShared() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertFalse(app.helperLazy.isInitialized());
        FilterController first = app.getHelper();
        assertSame(first, app.getHelper());
    }

    /** A log line reaches every tree planted in the forest, after the one onCreate planted. */
    @Test
    public void logReachesEveryPlantedTree() {
        List<String> seen = new ArrayList<>();
        e0.a.a.b recorder = new e0.a.a.b() {
            @Override
            public void b(int priority, String tag, String message, Throwable t) {
                seen.add(priority + " " + message);
            }
        };
        synchronized (e0.a.a.b) {
            e0.a.a.b.add(recorder);
            e0.a.a.c = e0.a.a.b.toArray(new e0.a.a.b[0]);
        }
        try {
            new VideoRendererLogger().b();
        } finally {
            synchronized (e0.a.a.b) {
                e0.a.a.b.remove(recorder);
                e0.a.a.c = e0.a.a.b.toArray(new e0.a.a.b[0]);
            }
        }
        assertEquals(1, seen.size());
        assertEquals("3 [Engine] onRenderedFirstFrame , thread - " + Thread.currentThread().getName(), seen.get(0));
    }
}
