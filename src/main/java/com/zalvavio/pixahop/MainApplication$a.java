package com.zalvavio.pixahop;

import b0.n.a.a;
import b0.n.b.k;

import app.filter.core.engine.StateHolder;

/**
 * A stateless shared factory; each call to a() returns a new StateHolder.
 */
public final class MainApplication$a extends k implements a<StateHolder> {
    public static final MainApplication$a INSTANCE = new MainApplication$a();

    public MainApplication$a() {
        super(0);
    }

    @Override
    public final StateHolder a() {
        return new StateHolder();
    }
}
