/*
 * Overrides b to hand each log message, together with the wall-clock milliseconds minus core.c, to
 * a new r submitted through handler.d_4.b; if no component is found for e.class, requireNonNull
 * throws.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import n.g.d.c;
import n.g.d.l.e;
import n.g.d.l.f.g.q;
import n.g.d.l.f.g.r;
import n.g.d.l.f.g.v;

public final class CrashlyticsLogTree extends e0.a.a.b {
    @Override
    public void b(int priority, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        c firebase = c.b();
        firebase.a();
        e component = firebase.d_4.a(e.class);
        Objects.requireNonNull(component, "FirebaseCrashlytics component is not present.");
        v core = component.a;
        Objects.requireNonNull(core);
        long elapsed = System.currentTimeMillis() - core.c;
        q handler = core.f;
        handler.d_4.b(new r(handler, elapsed, message));
    }

}
