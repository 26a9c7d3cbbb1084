package com.zalvavio.pixahop;

import b0.n.a.a;
import b0.n.b.k;

import app.filter.engine.FilterController;

/**
 * A stateless shared factory; each call to a() returns a fresh FilterController instance.
 */
public final class MainApplication$d extends k implements a<FilterController> {
    public static final MainApplication$d INSTANCE = new MainApplication$d();

    public MainApplication$d() {
        super(0);
    }

    @Override
    public final FilterController a() {
        return new FilterController();
    }
}
