/*
 * Supplies a new StateHolder on every invoke(), as a Kotlin no-argument function object usable
 * wherever a Function0 is expected.
 */
package com.zalvavio.pixahop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.filter.core.engine.StateHolder;

/**
 * A stateless shared factory; each call to invoke() returns a new StateHolder.
 */
public final class StateHolderFactory extends Lambda<StateHolder> implements Function0<StateHolder> {
    public static final StateHolderFactory INSTANCE = new StateHolderFactory();

    public StateHolderFactory() {
        // Arity 0 tells Kotlin's Lambda base that the function takes no arguments, matching
        // Function0.
        super(0);
    }

    @Override
    public final StateHolder invoke() {
        return new StateHolder();
    }
}
