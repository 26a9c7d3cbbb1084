package n.e.a.n;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

/** Stands in for Glide's Lifecycle: hands each listener on to the served lifecycle. */
public final class h implements Lifecycle {
    private final Lifecycle a;

    public h(Lifecycle a) {
        this.a = a;
    }

    @Override
    public void addListener(LifecycleListener listener) {
        a.addListener(listener);
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        a.removeListener(listener);
    }
}
