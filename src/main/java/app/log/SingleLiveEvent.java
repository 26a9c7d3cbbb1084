package app.log;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

import y.q.h;
import y.q.n_2;
import y.q.o;

/**
 * Hands each value set through i or j to at most one observer delivery.
 */
public final class SingleLiveEvent<T> extends n_2<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public final void observe(h owner, o<T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (c_3 > 0) Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        d(owner, new o<T>() {
            public void a(T t) {
                // compareAndSet clears the flag, so only the first wrapped observer to run
                // receives a value.
                if (pending.compareAndSet(true, false)) observer.a(t);
            }
        });
    }

    @Override
    public void i(T value) {
        // The flag must be set before dispatch so the wrapper sees it.
        pending.set(true);
        super.i(value);
    }

    @Override
    public void j(T value) {
        pending.set(true);
        super.j(value);
    }
}
