/*
 * Supplies a new CacheHolder on every invoke(), as a Kotlin no-argument function object usable
 * wherever a Function0 is expected.
 */
package com.zalvavio.pixahop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.filter.core.engine.CacheHolder;

/**
 * A stateless shared factory; each call to invoke() returns a new CacheHolder.
 */
public final class CacheHolderFactory extends Lambda<CacheHolder> implements Function0<CacheHolder> {
    public static final CacheHolderFactory INSTANCE = new CacheHolderFactory();

    public CacheHolderFactory() {
        // Arity 0 tells Kotlin's Lambda base that the function takes no arguments, matching
        // Function0.
        super(0);
    }

    @Override
    public final CacheHolder invoke() {
        return new CacheHolder();
    }
}
