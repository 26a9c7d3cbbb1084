package n.e.a.m.u.c0;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/** Stands in for Glide's ArrayPool: holds a served LruArrayPool. */
public final class b {
    public final ArrayPool a = new LruArrayPool();
}
