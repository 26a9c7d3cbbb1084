/*
 * LiveData that drops repeat deliveries: each set or post raises pending, the first wrapped
 * observer callback to clear the flag delivers the value, and every later callback for that value
 * is skipped.
 */
package app.log;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Hands each value set through postValue or setValue to at most one observer delivery.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (hasActiveObservers()) Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        super.observe(owner, new Observer<T>() {
            public void onChanged(T t) {
                // compareAndSet lets at most one callback win per raised flag. An observer
                // registered while the flag is still up also receives the current value once,
                // since LiveData replays it on registration.
                if (pending.compareAndSet(true, false)) observer.onChanged(t);
            }
        });
    }

    @Override
    public void postValue(T value) {
        // The flag is raised on the calling thread before the main-thread dispatch, so several
        // posts made before that dispatch raise it once and deliver only the last value.
        pending.set(true);
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
