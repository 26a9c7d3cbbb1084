package n.e.a.m;

import com.bumptech.glide.load.Option;

/** Stands in for Glide's Option: holds the served one. */
public final class n_2<T> {
    public final Option<T> a;

    public n_2(Option<T> a) {
        this.a = a;
    }
}
