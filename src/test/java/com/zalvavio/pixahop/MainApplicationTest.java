package com.zalvavio.pixahop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.filter.engine.FilterController;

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
}
