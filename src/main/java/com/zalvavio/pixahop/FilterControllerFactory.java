/*
 * Supplies a new FilterController on every invoke(), as a Kotlin no-argument function object
 * usable wherever a Function0 is expected.
 */
package com.zalvavio.pixahop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.filter.engine.FilterController;

/**
 * A stateless shared factory; each call to invoke() returns a fresh FilterController instance.
 */
public final class FilterControllerFactory extends Lambda<FilterController> implements Function0<FilterController> {
    public static final FilterControllerFactory INSTANCE = new FilterControllerFactory();

    public FilterControllerFactory() {
        // Arity 0 tells Kotlin's Lambda base that the function takes no arguments, matching
        // Function0.
        super(0);
    }

    @Override
    public final FilterController invoke() {
        return new FilterController();
    }
}
